/**
 * Loads an image, marks a 100-pixel diagonal with value 124, and displays it.
 */
public class Test {
    public static void main(String[] args) {
        int[][] p = Picture.load(args.length > 0 ? args[0] : "/home/user/picture/MyPicture.jpg");
        
        for(int i=0; i<100; i++) {
            p[i][i] = 124;
        }
        Picture.show(p);
    }
}
