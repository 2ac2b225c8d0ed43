/*
 * Writes generated images to temporary PNG files and feeds their paths to the code under test. One
 * test checks that Picture.load returns pixels indexed by column then row, as opaque ARGB values.
 * The other runs Test.main on a file, then paints the visible frame it leaves open into an
 * offscreen image and checks its pixels.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class PictureTest {
    /**
     * The file is removed when the JVM exits, so it lasts only for the test run.
     */
    static String write(BufferedImage img) throws Exception {
        File f = File.createTempFile("picture", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    @org.junit.Test
    public void loadGivesPixelsByXThenY() throws Exception {
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        img.setRGB(2, 0, 0x00FF00);
        img.setRGB(0, 1, 0x0000FF);
        int[][] p = Picture.load(write(img));
        assertEquals(3, p.length);
        assertEquals(2, p[0].length);
        // Unset pixels of a TYPE_INT_RGB image are black, and the expected alpha byte of 0xFF
        // means values come back opaque.
        assertEquals(0xFF000000, p[0][0]);
        assertEquals(0xFF00FF00, p[2][0]);
        assertEquals(0xFF0000FF, p[0][1]);
    }

    @org.junit.Test
    public void mainShowsPictureWithDiagonal() throws Exception {
        BufferedImage img = new BufferedImage(120, 110, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 110; y++) {
                img.setRGB(x, y, 0xFF8800);
            }
        }
        Test.main(new String[] {write(img)});
        Frame f = null;
        // If several frames are visible, the last one found is kept.
        for (Frame fr : Frame.getFrames()) {
            if (fr.isVisible()) {
                f = fr;
            }
        }
        assertEquals("Picture", f.getTitle());
        BufferedImage b = new BufferedImage(f.getWidth(), f.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting into a buffer reads the window's pixels without capturing the screen.
        f.paint(b.getGraphics());
        Insets in = f.getInsets();
        int x0 = in.left, y0 = in.top + 8;
        for (int i = 0; i < 100; i++) {
            // For i from 0 to 99, the pixel at (x0+i, y0+i) must hold 124 in its low 24 bits. Its
            // right neighbour must still hold the fill colour, so the diagonal is one pixel wide.
            assertEquals(124, b.getRGB(x0 + i, y0 + i) & 0xFFFFFF);
            assertEquals(0xFF8800, b.getRGB(x0 + i + 1, y0 + i) & 0xFFFFFF);
        }
        // At offset 105, past the 100 checked steps, the fill colour shows again.
        assertEquals(0xFF8800, b.getRGB(x0 + 105, y0 + 105) & 0xFFFFFF);
        f.dispose();
    }
}
