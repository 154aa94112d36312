/*
 * Runs Depth_of_Field frames by calling setup and loop directly, then checks pixel colours,
 * including whether a frame without mouse movement redraws.
 */
import static org.junit.Assert.*;
import org.junit.*;

public class Depth_of_FieldTest {
  Depth_of_Field s = new Depth_of_Field();

  /**
   * The mask drops the alpha byte that getRGB returns, so results match the 24-bit expected
   * values.
   */
  int at(int x, int y) { return s.surface.getRGB(x, y) & 0xFFFFFF; }

  @Test public void startDrawsHalfBlend() {
    s.setup();
    s.loop();
    assertEquals(0x726A5A, at(50, 50));
    assertEquals(0x7F7F7F, at(245, 5));
    assertEquals(0x7F7F7F, at(5, 245));
  }

  @Test public void maskPicksMouseAxis() {
    s.setup();
    s.loop();
    s.mouseY = 60;
    s.loop();
    assertEquals(0xE4D4B4, at(50, 50));
    assertEquals(0x39352D, at(200, 50));
    // pmouseY now equals mouseY, so the final frame is expected to leave the hand-set black pixel
    // unchanged.
    s.pmouseY = 60;
    s.set(50, 50, 0);
    s.loop();
    assertEquals(0, at(50, 50));
  }
}
