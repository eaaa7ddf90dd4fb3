package unnamed;

/**
 * One pixel of a three-channel RGB image: red holds channel 0, green channel 1 and blue channel 2.
 */
public class Pixel {

    private double red;
    private double green;
    private double blue;

    public Pixel(double red, double green, double blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public double getBlue() {
        return blue;
    }

    public double getGreen() {
        return green;
    }

    public double getRed() {
        return red;
    }

    public void setBlue(double blue) {
        this.blue = blue;
    }

    public void setGreen(double green) {
        this.green = green;
    }

    public void setRed(double red) {
        this.red = red;
    }
}
