/*
 * Converts between image files and column-major int[x][y] arrays of RGB values, and displays such
 * arrays in a window. load waits on a MediaTracker for the image, grabs its pixels into a flat
 * row-major array and transposes them. show copies an array into a BufferedImage and sizes a frame
 * around it. The constructor records border offsets in static fields, which must happen before the
 * frame is sized.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;

import javax.swing.JFrame;

class Picture extends JFrame {
    private static final long serialVersionUID = 1869855435468527697L;
    private Image     cImage;
    /**
     * Shared by all frames: the top inset plus an extra 8 pixels, overwritten by each new Picture.
     */
    private static int menuheight;
    private static int borderwidth;

    public Picture(Image image) {
        cImage = image;
        // pack makes the frame displayable, so getInsets returns real border sizes.
        pack();
        Insets insets = getInsets();
        borderwidth = insets.left;
        menuheight = insets.top + 8;
    }

    public void paint(Graphics g) {
        // Offsets the image past the left border and the title bar.
        g.drawImage(cImage, 0 + borderwidth, 0 + menuheight, this);
    }

    static void show(int[][] pixels, String name) {
        int width  = pixels.length;
        int height = pixels[0].length;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for(int x=0; x<width; x++) {
            for(int y=0; y<height; y++) {
                image.setRGB(x, y, pixels[x][y]);
            }
        }
        Picture p = new Picture(image);
        // Relies on the insets just recorded by the constructor; e.g. a 100×50 array with 4-pixel
        // borders and menuheight 30 gives a 108×84 frame.
        p.setSize(width + 2*borderwidth, height + menuheight + borderwidth);
        p.setVisible(true);
        p.setTitle(name);
        p.repaint();
        p.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing any shown picture ends the whole program.
                System.exit(0);
            }
            public void windowStateChanged(WindowEvent e) {
                e.getWindow().repaint();
            }
            public void windowActivated(WindowEvent e) {
                e.getWindow().repaint();
            }
        });
    }
    
    static void show(int[][] pixels) {
        show(pixels, "Picture");
    }
    
    public static int[][] load(String filename) {
        Image image = Toolkit.getDefaultToolkit().getImage(filename);
        Picture picture = new Picture(image);
        picture.setVisible(false);
        
        MediaTracker mediaTracker = new MediaTracker(picture);
        picture.repaint();
        try {
            mediaTracker.addImage(image, 0);
            mediaTracker.waitForAll();
        } catch(Exception e) {}
        int width  = image.getWidth(picture);
        int height = image.getHeight(picture);
        picture.dispose();
        
        int[] p = new int[width * height];
        try {
            PixelGrabber pixelGrabber = new PixelGrabber(image, 0, 0, width, height, p, 0, width);
            pixelGrabber.grabPixels();
        } catch(InterruptedException ie) {
            ie.printStackTrace();
        }

        int[][] pixels = new int[width][height];
        for(int x=0; x<width; x++) {
            for(int y=0; y<height; y++) {
                // PixelGrabber fills p row by row, so pixel (x,y) sits at x + width*y; with width
                // 10, (3,2) is index 23.
                pixels[x][y] = p[x + width*y];
            }
        }
        return pixels;
    }
}
