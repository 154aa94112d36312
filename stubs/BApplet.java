// Stand-in for the sketch host: setup() once, then loop() every frame, on Swing.
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
import javax.swing.*;

/**
 * Runs a sketch on Swing: main builds the class named in args[0] by reflection, calls setup()
 * once, then every 20 ms reads the mouse, calls loop() and repaints; drawing needs size() first to
 * create the surface.
 */
public class BApplet extends JLabel {
  static final int CROSS = Cursor.CROSSHAIR_CURSOR;
  int mouseX, mouseY, pmouseX, pmouseY;
  BufferedImage surface;
  Graphics g;
  Color fillColor, strokeColor;

  static class BImage {
    int width, height;
    int[] pixels;

    BImage(BufferedImage b) { pixels = b.getRGB(0, 0, width = b.getWidth(), height = b.getHeight(), null, 0, width); }
  }

  void setup() {}
  void loop() {}

  void size(int w, int h) {
    surface = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    g = surface.getGraphics();
    setIcon(new ImageIcon(surface));
  }

  void cursor(int c) { setCursor(Cursor.getPredefinedCursor(c)); }

  BImage loadImage(String name) {
    try {
      return new BImage(ImageIO.read(getClass().getResource(name)));
    } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  void stroke(float gray) { strokeColor = new Color(color(gray, gray, gray)); }
  void noStroke() { strokeColor = null; }
  void fill(float gray) { fillColor = new Color(color(gray, gray, gray)); }
  void noFill() { fillColor = null; }

  void rect(int x, int y, int w, int h) {
    if (fillColor != null) { g.setColor(fillColor); g.fillRect(x, y, w, h); }
    if (strokeColor != null) { g.setColor(strokeColor); g.drawRect(x, y, w, h); }
  }

  void set(int x, int y, int c) { surface.setRGB(x, y, c); }

  int color(float r, float gr, float b) { return new Color(clamp(r), clamp(gr), clamp(b)).getRGB(); }

  static int clamp(float part) { return (int) Math.max(0, Math.min(255, part)); }

  void image(BImage img, int x, int y) { surface.setRGB(x, y, img.width, img.height, img.pixels, 0, img.width); }

  public static void main(String[] args) throws Exception {
    BApplet a = (BApplet) Class.forName(args[0]).getConstructor().newInstance();
    a.setup();
    JFrame f = new JFrame(args[0]);
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    f.add(a);
    f.pack();
    f.setVisible(true);
    new Timer(20, e -> {
      Point p = a.getMousePosition();
      if (p != null) { a.mouseX = p.x; a.mouseY = p.y; }
      a.loop();
      a.repaint();
      a.pmouseX = a.mouseX; a.pmouseY = a.mouseY;
    }).start();
  }
}
