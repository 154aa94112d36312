/**
 * Blends two grayscale photos, one focused near and one focused far, into a tinted picture whose
 * focus follows the mouse. setup loads the images and draws a fixed frame once. loop redraws only
 * on mouse movement or the first frame, which uses a centred 0.5 blend.
 */
public class Depth_of_Field extends BApplet {
  BImage imgNear, imgFar, imgSel, imgTxtNear, imgTxtFar;
  boolean bInitial;

  void setup() {
    size(250, 250);
    cursor(CROSS);
    imgNear = loadImage("near_in_focus.gif");    // load selected images
    imgFar = loadImage("far_in_focus.gif");
    imgSel = loadImage("selector.gif");
    imgTxtFar = loadImage("txt_far.gif");
    imgTxtNear = loadImage("txt_near.gif");
    stroke(0);                                   // draw border
    noFill();
    rect(0, 0, 240, 240);
    noStroke();
    fill(0);
    rect(241, 241, 9, 9);
    bInitial = true;
  }

  void loop() {
    if ((pmouseX != mouseX || pmouseY != mouseY) || bInitial ) {
      float fMouseX, fMouseY;

      if (! bInitial) {
        // Dividing by 239 maps the image area to 0..1; positions past it give weights above 1.
        fMouseY = mouseY/239.0f;
        fMouseX = mouseX/239.0f;
      } else {
        fMouseY = 0.5f;
        fMouseX = 0.5f;
        bInitial = false;
      }

      // iY steps by 239, so each image is read as 239-pixel rows.
      for (int i = 0, iY = 0; i < 239; i++, iY += 239) {
        for (int j = 0, iYJ = iY; j < 239; j++, iYJ++) {
          // The low byte, blue, serves as the gray level.
          float  fValNear = (imgNear.pixels[iYJ] & 0xFF)/255.0f;
          float  fValFar =  (imgFar.pixels[iYJ] & 0xFF)/255.0f;
          int    iMask = imgSel.pixels[iYJ] & 0x1;
          // Where the selector's low bit is set, mouse x weights far over near; elsewhere, mouse y
          // weights near over far. Example: bit 1, x=0.25, near 1, far 0 gives 0.75.
          float  fInt =  (  iMask  * (fMouseX * fValFar +
                                      (1.0f - fMouseX) * fValNear) +
                             (1 - iMask   ) * (fMouseY * fValNear +
                                       (1.0f - fMouseY) * fValFar));
          set(j + 1, i + 1,
              color(fInt * 228.0f, fInt * 212.0f, fInt * 180.0f));
        }
      }

      // The side bars show the two weights as gray levels.
      fill(255.0f * fMouseX);
      rect(241, 0, 9, 241);
      fill(255.0f * fMouseY);
      rect(0, 241, 241, 9);
      image(imgTxtNear, (241 - imgTxtNear.width) >> 1, 242);
      image(imgTxtFar, 243, (241 - imgTxtFar.height) >> 1);
    }
  }
}
