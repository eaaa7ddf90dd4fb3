/*
 * Finds three long line paths in a photo and measures their lengths. analyzeBitmap runs an OpenCV
 * chain of grayscale, equalizing, smoothing, inversion, top-hat, threshold and small-region
 * removal. It then widens the remaining pixels into squares with markRegions, thins them with
 * thinSkeleton and thinPass, and overlays Hough segments in red. Three edge traces walk that map
 * from fixed start bands and stamp black dots on the shared lines64F Mat, so each later trace sees
 * the earlier paths removed and the order bottom, right, left matters. The paths are drawn on a
 * copy of the input, and their lengths, capped at 499, go to MeasurementBuilder, while the
 * caller's bitmap is overwritten at every stage.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import com.belrivio.me.ui.palm.util.PalmResultBean;

import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * All members are static and no state is kept between calls; clearBorder, thinSkeleton, thinPass
 * and the three traces change the arrays or Mat passed to them.
 */
public class ImageLineDetector {
    static {
        // Runs once when the class is first initialised, so the native OpenCV library is loaded
        // before any method here calls into it.
        nu.pattern.OpenCV.loadLocally();
    }

    // set the outermost rows and columns to 0
    public static double[][] clearBorder(double[][] source, int height, int width) {
        // The array is changed in place and the same reference returned; with height 1 or width 1
        // every cell lies on the frame and becomes 0.
        for (int row = 0; row <= height - 1; row++) {
            for (int column = 0; column <= width - 1; column++) {
                if (row == 0 || column == 0 || row == height - 1 || column == width - 1) {
                    source[row][column] = 0;
                }
            }
        }
        return source;
    }

    /**
     * Copies a [row][column] grid into a new single-channel 8-bit Mat of the same shape, one
     * element at a time; the grid must be at least height by width.
     */
    public static Mat toMat (double[][] source, int height, int width) {
        Mat temp = new Mat(height, width, CvType.CV_8UC1, Scalar.all(0));
        for (int row = 0; row < height; row ++) {
            for (int column = 0; column < width; column++) {
                temp.put(row, column, source[row][column]);
            }
        }
        return temp;
    }

    /**
     * Widens every cell of 150 or more into a square of 255 reaching radius cells each way,
     * painted into a copy so that painted cells never seed further squares. Returns a Pair of that
     * copy and an Integer percentage of summed square areas over height*width; overlapping squares
     * are each counted. The copy's outer frame stays 0 because only interior cells are copied.
     */
    public static Pair markRegions(double[][] source, int height, int width, int radius) {
        int count=0;
        double[][] buffer = new double[height][width];

        for(int row=1; row<height-1;row++)
        {
            for(int column=1;column<width-1;column++)
            {
                buffer[row][column] = source[row][column];
            }
        }
        for(int row=1; row<height-1;row++)
        {
            for(int column=1;column<width-1;column++)
            {
                // Example with radius 4: a cell at row 10, column 10 gives corners (6,6) and
                // (14,14), fillRect paints rows 6 to 13 and columns 6 to 13, and 64 is added to
                // count.
                if (source[row][column] >= 150)
                {
                    // Here x holds a row and y a column, the order fillRect reads them in.
                    Point pt1 = new Point();
                    Point pt2 = new Point();
                    // A negative start is moved to 1 and an end beyond the last index to the
                    // second-to-last; since fillRect stops before pt2, a clamped end paints up to
                    // height-3 or width-3.
                    if(row-radius < 0){
                        pt1.x = 1;
                    }else{
                        pt1.x = row-radius;
                    }
                    if(row+radius > height-1){
                        pt2.x = height-2;
                    }else{
                        pt2.x = row+radius;
                    }
                    if(column-radius < 0){
                        pt1.y = 1;
                    }else{
                        pt1.y = column-radius;
                    }
                    if(column+radius > width-1){
                        pt2.y = width-2;
                    }else{
                        pt2.y = column+radius;
                    }
                    fillRect(buffer, pt1, pt2);
                    // Uses the clamped corners, so a square cut off by the edge adds less than
                    // (2*radius)^2.
                    count+=((pt2.x - pt1.x)*(pt2.y-pt1.y));
                }
            }
        }
        // Scaled by 100 before the integer division by the pixel total, so a partial cover gives
        // its whole percentage.
        count*=100;
        // Example: 64 counted cells on a 40 by 40 grid give 6400 / 1600 = 4.
        count = count / (height*width);
        return new Pair(buffer, new Integer(count));
    }

    /**
     * Each segment adds its straight-line length; (0,0) to (3,4) adds 5. A list with fewer than two
     * points gives 0.
     */
    public static double polylineLength(ArrayList<Point> polyline){
        double sum=0;
        for (int i=0;i<polyline.size()-1;i++)
        {
            sum+=Math.hypot(polyline.get(i).x-polyline.get(i+1).x, polyline.get(i).y-polyline.get(i+1).y);
        }
        return sum;
    }

    /**
     * Picks a start pixel and then steps to ever larger first index, returning the visited points
     * as (first index, second index) Points with the same image Mat, on which a black dot is
     * stamped at each point. columns bounds the second index of array and rows the first;
     * analyzeBitmap passes the Mat's height and width in that order.
     */
    public static Pair<ArrayList<Point>,Mat> traceLeftEdge(Pixel[][] array, Mat image, int columns, int rows){

        ArrayList<Point> coords = new ArrayList<Point>();

        //start in the left quadrant
        int y0=0;//row
        int x0=0;//column

        // Scans first index from 50 upward and, within each, second index from 0 to just under 45%
        // of columns; the first pixel with getRed 255 and getGreen and getBlue 0 is the start, and
        // white pixels passed before it are set to 0 in array.
        for(int i=50;i<rows-1;i++)
        {
            for(int j=0;j<columns*0.45;j++)
            {

                if ((int)array[i][j].getRed() == 255 && (int)array[i][j].getGreen() == 0 && (int)array[i][j].getBlue() == 0)
                {
                    y0=i;
                    x0=j;
                    break;
                }

                if ((int)array[i][j].getRed() == 255 && (int)array[i][j].getGreen() == 255 && (int)array[i][j].getBlue() == 255)
                {
                    array[i][j].setBlue(0);
                    array[i][j].setRed(0);
                    array[i][j].setGreen(0);
                }

            }

            // The scan ends only when both saved indices are non-zero, so a hit at second index 0
            // lets it go on; with no hit at all the start stays (0,0).
            if (y0 != 0 && x0 != 0) {
                break;
            }
        }


        coords.add(new Point(y0, x0));
        array[y0][x0].setBlue(0);
        array[y0][x0].setGreen(0);
        array[y0][x0].setRed(0);
        // A line whose two ends coincide draws a filled black dot 30 thick on image; because image
        // is the shared Mat, later traces see this spot as black.
        Imgproc.line(image, new Point(y0, x0), new Point(y0, x0), new Scalar(0, 0, 0), 30);

        //variables used in the loops below
        boolean foundContinuation=false;

        boolean stop=false;

        // Every accepted step raises the first index by 1 to 5, so the walk cannot repeat a point;
        // it ends when the window holds no candidate.
        while (y0 < rows && !stop) {

            foundContinuation = false;

            // The window covers first index y0+1 to y0+5 and second index x0+5 down to x0-3; the
            // nearest first index wins, and within it the largest second index.
            for (int i = y0 + 1; i <= y0 + 5; i++) {

                for (int k = x0 + 5; k > x0 - 4; k--) {


                    //find the next white pixel
                    if(y0<rows-5&&x0<rows-5) {
                        // Accepts any pixel with all three values above 0, or getRed above 0 with
                        // the other two 0; only the outer test keeps i inside the array, and x0
                        // must be at least 5, so a start below that yields one point. Unlike the
                        // other traces, accepted pixels are not cleared in array, only dotted on
                        // image.
                        if (x0 >= 5 && (((int) array[i][k].getRed() > 0 &&(int) array[i][k].getGreen() > 0 &&(int) array[i][k].getBlue() > 0) ||((int)array[i][k].getRed() > 0 && (int)array[i][k].getGreen() == 0 && (int)array[i][k].getBlue() == 0)))
                        {
                            Imgproc.line(image, new Point(i, k), new Point(i, k), new Scalar(0, 0, 0), 30);
                            coords.add(new Point(i, k));
                            y0 = i;
                            x0 = k;
                            foundContinuation = true;
                            break;
                        }
                    }

                }

                if (foundContinuation) {
                    break;
                }
            }
            if (!foundContinuation) {
                stop=true;
            }
        }


        return new Pair<ArrayList<Point>, Mat>(coords, image);
    }

    /**
     * Same start-then-walk scheme as traceLeftEdge, with a different start band and a 4 by 4
     * window; each accepted pixel is set to 0 in array as well as dotted on image, and the walk
     * goes on while the second index stays above 0.
     */
    public static Pair<ArrayList<Point>,Mat> traceRightEdge(Pixel[][] array, Mat image, int columns, int rows){

        ArrayList<Point> coords = new ArrayList<Point>();

        //start in the left quadrant
        int y0=0;//row
        int x0=0;//column

        // Scans first index from rows-10 down to 0 and, within each, second index over the lower
        // half of columns (integer division); the start lies at the highest first index holding a
        // red pixel in that band, with white pixels passed before it cleared.
        for(int i=rows-10;i>=0;i--)
        {
            for(int j=0;j<columns/2;j++)
            {

                if ((int)array[i][j].getRed() == 255 && (int)array[i][j].getGreen() == 0 && (int)array[i][j].getBlue() == 0)
                {
                    y0=i;
                    x0=j;
                    break;
                }

                if ((int)array[i][j].getRed() == 255 && (int)array[i][j].getGreen() == 255 && (int)array[i][j].getBlue() == 255)
                {
                    array[i][j].setBlue(0);
                    array[i][j].setRed(0);
                    array[i][j].setGreen(0);
                }

            }

            if (y0 != 0 && x0 != 0) {
                break;
            }
        }


        coords.add(new Point(y0, x0));
        array[y0][x0].setBlue(0);
        array[y0][x0].setGreen(0);
        array[y0][x0].setRed(0);
        Imgproc.line(image, new Point(y0, x0), new Point(y0, x0), new Scalar(0, 0, 0), 30);

        //variables used in the loops below
        boolean foundContinuation=false;

        boolean stop=false;

        while (x0 > 0 && !stop) {

            foundContinuation = false;

            // The window spans first index y0-2 to y0+1 and second index x0-2 to x0+1 and includes
            // the current pixel; clearing each accepted pixel in array is what stops the walk from
            // choosing it again and looping forever.
            for (int i = y0 - 2; i < y0 + 2; i++) {

                for (int k = x0 - 2; k < x0 + 2; k++) {


                    //find the next white pixel
                    if(y0>=2 && y0 < rows-2 && x0 < rows-2 && x0 >= 2) {
                        // Only exact red (getRed 255, others 0) or exact white is followed; the
                        // guard before it keeps the window inside the array by requiring y0 and x0
                        // to be at least 2.
                        if (((int) array[i][k].getRed() == 255 && (int) array[i][k].getGreen() == 0 && (int) array[i][k].getBlue() == 0) || ((int)array[i][k].getRed() == 255 && (int)array[i][k].getGreen() == 255 && (int)array[i][k].getBlue() == 255))
                        {
                            array[i][k].setBlue(0);
                            array[i][k].setRed(0);
                            array[i][k].setGreen(0);
                            Imgproc.line(image, new Point(i, k), new Point(i, k), new Scalar(0, 0, 0), 30);
                            coords.add(new Point(i, k));
                            y0 = i;
                            x0 = k;
                            foundContinuation = true;
                            break;
                        }
                    }

                }

                if (foundContinuation) {
                    break;
                }
            }
            if (!foundContinuation) {
                stop=true;
            }
        }


        return new Pair<ArrayList<Point>, Mat>(coords, image);
    }

    /**
     * Here rows and columns are the Mat's height and width, and array is read as array[j][i] with
     * j on the first index. The start is searched in first index 40 to 50% of columns, falling
     * back to 50 to 60%, moving from second index rows-1 up to 40% of rows.
     */
    public static Pair<ArrayList<Point>,Mat> traceBottomEdge(Pixel[][] array, Mat image, int rows, int columns){

        ArrayList<Point> coords = new ArrayList<Point>();
        //start in the inferior part of the image
        int y0=0;//row
        int x0=0;//column
        boolean colorFound=false;

        // For each second index from the bottom up, the first index runs from 50% down to 40% of
        // columns; with 1000 columns and 800 rows, j goes 500 to 400 and i goes 799 to 320. The
        // first red pixel ends the scan, and white ones met before it are cleared.
        for(int i=rows-1;i>=(int)(rows*0.4);i--)

        {

            for(int j=(int)(columns*0.5);j>=(int)(columns*0.4);j--)

            {

                if ((int)array[j][i].getRed() == 255 && (int)array[j][i].getGreen() == 0 && (int)array[j][i].getBlue() == 0)

                {
                    y0=j;
                    x0=i;
                    break;
                }

                if ((int)array[j][i].getRed() == 255 && (int)array[j][i].getGreen() == 255 && (int)array[j][i].getBlue() == 255)

                {
                    array[j][i].setBlue(0);
                    array[j][i].setRed(0);
                    array[j][i].setGreen(0);
                }

            }

            if (y0 != 0 && x0 != 0) {
                colorFound=true;
                break;
            }
        }


        // Runs only when the first band kept no start; for 1000 columns it scans j from 600 down
        // to 500 the same way.
        if (!colorFound){

            for(int i=rows-1;i>=(int)(rows*0.4);i--)

            {

                for(int j=(int)(columns*0.6);j>=(int)(columns*0.5);j--)

                {


                    if ((int)array[j][i].getRed() == 255 && (int)array[j][i].getGreen() == 0 && (int)array[j][i].getBlue() == 0)

                    {
                        y0=j;
                        x0=i;
                        break;
                    }

                    if ((int)array[j][i].getRed() == 255 && (int)array[j][i].getGreen() == 255 && (int)array[j][i].getBlue() == 255)

                    {
                        array[j][i].setBlue(0);
                        array[j][i].setRed(0);
                        array[j][i].setGreen(0);
                    }

                }

                if (y0 != 0 && x0 != 0) {
                    break;
                }
            }

        }

        coords.add(new Point(y0, x0));
        array[y0][x0].setBlue(0);
        array[y0][x0].setGreen(0);
        array[y0][x0].setRed(0);
        Imgproc.line(image, new Point(y0, x0), new Point(y0, x0), new Scalar(0, 0, 0), 30);

        //variables used in the loops below
        boolean foundContinuation=false;

        boolean stop=false;

        while (x0 > 0 && !stop) {

            foundContinuation = false;

            // The window spans first index y0-2 to y0+2 and second index x0-10 to x0+1; k rising
            // from x0-10 picks the candidate with the lowest second index first, so one step can
            // jump up to 10 cells.
            for (int i = y0 - 2; i < y0 + 3; i++) {

                for (int k = x0 - 10; k < x0 + 2; k++) {


                    //find the next white pixel
                    if(y0 >= 2 && y0 < columns-3 && k < columns-2 && x0 >= 10) {
                        // The guard needs x0 at least 10 and keeps y0 and k below columns minus a
                        // margin; accepted pixels are cleared, so the current pixel, which lies
                        // inside the window, is never taken twice.
                        if (((int) array[i][k].getRed() == 255 && (int) array[i][k].getGreen() == 0 && (int) array[i][k].getBlue() == 0) || ((int)array[i][k].getRed() == 255 && (int)array[i][k].getGreen() == 255 && (int)array[i][k].getBlue() == 255))
                        {
                            array[i][k].setBlue(0);
                            array[i][k].setRed(0);
                            array[i][k].setGreen(0);
                            Imgproc.line(image, new Point(i, k), new Point(i, k), new Scalar(0, 0, 0), 30);
                            coords.add(new Point(i, k));
                            y0 = i;
                            x0 = k;
                            foundContinuation = true;
                            break;
                        }
                    }

                }

                if (foundContinuation) {
                    break;
                }
            }
            if (!foundContinuation) {
                stop=true;
            }
        }



        return new Pair<ArrayList<Point>, Mat>(coords, image);
    }

    /**
     * Returns null for a null source or when source.empty() is true. Only channel 0 of each element is
     * kept.
     */
    public static double[][] toDoubleGrid (Mat source) {

        if (source == null || source.empty())
            return null;

        // Indexed [row][column], the layout markRegions, thinSkeleton and toMat use, unlike the
        // [column][row] grid of toPixelGrid.
        double[][] doubleGrid = new double[source.height()][source.width()];

        for (int row = 0; row < source.height(); row ++) {
            for (int column = 0; column < source.width(); column ++) {
                doubleGrid[row][column] = source.get(row, column)[0];
            }
        }
        return doubleGrid;
    }

    /**
     * Reads three channels per element, so a source with fewer channels fails at pixel[2]. The
     * grid is indexed [column][row], x first, as the edge traces read it and draw their points.
     */
    public static Pixel[][] toPixelGrid (Mat source) {
        if (source == null || source.empty())
            return null;

        Pixel[][] pixelGrid = new Pixel[source.width()][source.height()];

        for (int row = 0; row < source.height(); row ++) {
            for (int column = 0; column < source.width(); column ++) {
                double[] pixel = source.get(row, column);
                pixelGrid[column][row] = new Pixel(pixel[0], pixel[1], pixel[2]);
            }
        }
        return pixelGrid;
    }

    /**
     * Returns null when any trace made no step; otherwise a Pair of the annotated bitmap copy and
     * the built result. Every matToBitmap call writes the current stage into bmp, so the caller's
     * bitmap ends holding the last stage written.
     */
    public static Pair analyzeBitmap (Bitmap bmp, Context context) {

        Bitmap bmCopy = Bitmap.createBitmap(bmp);

        //std mats
        Mat imgRGB = new Mat(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC4);
        //post bilateral
        Mat bilateralFiltered = new Mat(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC1);

        Mat justWhites = new Mat(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC1, new Scalar(255d));
        Mat justBlobs = new Mat(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC1);
        Mat noNoise = new Mat(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC1);
        Mat noNoiseEq = new Mat(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC1);
        //bin mat
        Mat justWhitesBin = new Mat(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC1);

        //labeling
        Mat labels = new Mat(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC1);

        //outmats
        Mat lines64F = new Mat(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC4);


        /*
        * IMAGE PROCESSING
        * */
        Utils.bitmapToMat(bmp, imgRGB);

        // Both steps work in place on imgRGB, which from here holds one gray channel.
        Imgproc.cvtColor(imgRGB,imgRGB, Imgproc.COLOR_RGBA2GRAY);
        Imgproc.equalizeHist(imgRGB, imgRGB);
        Utils.matToBitmap(imgRGB, bmp);

        // Edge-preserving smoothing over a 26-pixel neighbourhood, then a 9 by 9 box blur and an
        // 11-wide median, all kept in bilateralFiltered.
        Imgproc.bilateralFilter(imgRGB, bilateralFiltered, 26, 52, 13);
        Utils.matToBitmap(bilateralFiltered, bmp);
        Imgproc.blur(bilateralFiltered, bilateralFiltered, new Size(9,9));
        Utils.matToBitmap(bilateralFiltered, bmp);

        Imgproc.medianBlur(bilateralFiltered,bilateralFiltered, 11);
        Utils.matToBitmap(bilateralFiltered, bmp);

        // justWhites is all 255, so this inverts: a dark value of 40 becomes 215, making dark
        // strokes bright for the top-hat.
        Core.subtract(justWhites, bilateralFiltered, justBlobs);
        Utils.matToBitmap(justBlobs, bmp);

        Mat structuringElement = Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE, new Size(15,15), new Point(-1,-1));
        // Top-hat is the image minus its opening with a 15 by 15 ellipse, so it keeps bright
        // details narrower than the ellipse and drops wide bright areas.
        Imgproc.morphologyEx(justBlobs, noNoise, Imgproc.MORPH_TOPHAT, structuringElement);
        Utils.matToBitmap(noNoise, bmp);

        Imgproc.equalizeHist(noNoise, noNoiseEq);
        Utils.matToBitmap(noNoiseEq, bmp);


        // Values above 150 become 255 and the rest 0: 150 maps to 0, 151 to 255, which lets
        // markRegions' test of 150 or more select exactly the white cells.
        Imgproc.threshold(noNoiseEq, justWhitesBin, 150, 255, Imgproc.THRESH_BINARY);
        Utils.matToBitmap(justWhitesBin, bmp);


        Mat statsMat = new Mat();
        Mat centroidsMat = new Mat();

        // Labels each 8-connected white region; statsMat holds one row per label, with row 0 for
        // the background.
        Imgproc.connectedComponentsWithStats(justWhitesBin, labels, statsMat, centroidsMat);

        // The area column of each statsMat row is read as that label's area, and each label value indexes
        // this array.
        int areas[] = new int[statsMat.rows()];

        for (int i = 0; i < statsMat.rows();i++){
            areas[i] = (int) statsMat.get(i,Imgproc.CC_STAT_AREA)[0];
        }

        for(int row = 0; row < labels.rows(); row++) {
            for(int column = 0; column < labels.cols(); column++) {
                // A pixel in a region under 300 pixels becomes 0; background pixels are tested too
                // but are already 0.
                if (areas[(int)labels.get(row, column)[0]] < 300){
                    // remove small area
                    justWhitesBin.put(row, column, 0);
                }
            }
        }
        Utils.matToBitmap(justWhitesBin, bmp);
        /*
        * RECTANGLE DRAWING
        * */
        double[][] doubleGrid = toDoubleGrid(justWhitesBin);

        // Radius 4 turns each white pixel into a block of up to 8 by 8 cells, joining nearby
        // strokes before thinning.
        Pair result = markRegions(doubleGrid, bmp.getHeight(), bmp.getWidth(), 4);
        Mat resultMat = toMat((double[][])result.first, bmp.getHeight(), bmp.getWidth());
        Utils.matToBitmap(resultMat, bmp);

        //reassign doubleGrid
        doubleGrid = (double[][])result.first;
        // thinSkeleton works in place on result.first, so doubleGrid and that grid are the same
        // array, now holding 0/255 thinned lines.
        doubleGrid = thinSkeleton(doubleGrid, bmp.getHeight(), bmp.getWidth());

        doubleGrid = clearBorder(doubleGrid, bmp.getHeight(), bmp.getWidth());
        Mat thinnedMat = toMat(doubleGrid, bmp.getHeight(), bmp.getWidth());


        // Same small-region removal on the thinned lines with a limit of 180 pixels; labels and
        // statsMat are overwritten by this second call.
        Imgproc.connectedComponentsWithStats(thinnedMat, labels, statsMat, centroidsMat);

        areas = new int[statsMat.rows()];

        for (int i = 0; i < statsMat.rows();i++){
            areas[i] = (int) statsMat.get(i,Imgproc.CC_STAT_AREA)[0];
        }

        for(int row = 0; row < labels.rows(); row++) {
            for(int column = 0; column < labels.cols(); column++) {
                if (areas[(int)labels.get(row, column)[0]] < 180){
                    // remove small area
                    thinnedMat.put(row, column, 0);
                }
            }
        }
        Utils.matToBitmap(thinnedMat, bmp);

        //Line Detection and drawing
        Mat lines = new Mat();

        // Probabilistic Hough on the thinned lines: 2-pixel distance step, 1-degree angle step, 15
        // votes, segments at least 20 long, and gaps up to 20 bridged; each row of lines holds x1,
        // y1, x2, y2.
        Imgproc.HoughLinesP(thinnedMat, lines, 2, Math.PI/180, 15, 20, 20);

        // GRAY2RGB copies the gray value into three channels, so line pixels become (255,255,255);
        // the segments then go on top as (255,0,0), 6 thick. These are the two colours the traces
        // follow.
        Imgproc.cvtColor(thinnedMat,lines64F, Imgproc.COLOR_GRAY2RGB);

        for (int x = 0; x < lines.rows(); x++)
        {
            double[] val = lines.get(x, 0);
            Imgproc.line(lines64F, new Point(val[0], val[1]), new Point(val[2], val[3]), new Scalar(255, 0, 0), 6);
        }

        Utils.matToBitmap(lines64F, bmp);

        /*
        * Line Through Map
        *
        */
        Pair temp = traceBottomEdge(toPixelGrid(lines64F), lines64F, lines64F.height(), lines64F.width());

        // Each trace returns the lines64F it was given, now dotted, so a retry builds its grid
        // from that Mat: the first path is blacked out and the retry starts elsewhere, and the
        // longer of the two paths is kept when the first is under 170.
        ArrayList<Point> bottomEdge = (ArrayList<Point>) temp.first;
        if (polylineLength(bottomEdge) < 170){
            temp = traceBottomEdge(toPixelGrid((Mat) temp.second), lines64F, lines64F.height(), lines64F.width());
            if (polylineLength(bottomEdge) < polylineLength((ArrayList<Point>) temp.first)) {
                bottomEdge = (ArrayList<Point>) temp.first;
            }
        }

        // The right and left traces read lines64F with every earlier trace's dots, so cells used
        // by the bottom path are not followed again; reordering the calls changes the results.
        temp = traceRightEdge(toPixelGrid((Mat) temp.second), lines64F, lines64F.height(), lines64F.width());
        ArrayList<Point> rightEdge = (ArrayList<Point>) temp.first;
        if (polylineLength(rightEdge) < 170){
            temp = traceRightEdge(toPixelGrid((Mat) temp.second), lines64F, lines64F.height(), lines64F.width());
            if (polylineLength(rightEdge) < polylineLength((ArrayList<Point>) temp.first)) {
                rightEdge = (ArrayList<Point>) temp.first;
            }
        }

        temp = traceLeftEdge(toPixelGrid((Mat) temp.second), lines64F, lines64F.height(), lines64F.width());
        ArrayList<Point> leftEdge = (ArrayList<Point>) temp.first;
        if (polylineLength(leftEdge) < 170){
            temp = traceLeftEdge(toPixelGrid((Mat) temp.second), lines64F, lines64F.height(), lines64F.width());
            if (polylineLength(leftEdge) < polylineLength((ArrayList<Point>) temp.first)) {
                leftEdge = (ArrayList<Point>) temp.first;
            }
        }


        // A trace with no start or no next pixel keeps a single point, whose length is 0, and that
        // makes the whole result null.
        if (polylineLength(rightEdge) == 0 || polylineLength(leftEdge) == 0 || polylineLength(bottomEdge) == 0) {
            return null;
        }

        // bmp now holds the segment map with the black dots from all traces.
        Utils.matToBitmap((Mat)temp.second, bmp);

        // The paths go onto a 4-channel Mat read from bmCopy and are written back to bmCopy, the
        // bitmap returned.
        Mat tempMat = new Mat(bmCopy.getHeight(), bmCopy.getWidth(), CvType.CV_8UC4);
        Utils.bitmapToMat(bmCopy, tempMat);


        // Points are stored as (x, y), so they pass straight to Imgproc.line; right is drawn
        // (0,255,0), left (0,0,255) and bottom (255,255,0), 10 thick.
        for (int i = 0;i<rightEdge.size()-1;i++)
        {
            Imgproc.line(tempMat, rightEdge.get(i), rightEdge.get(i+1), new Scalar(0, 255, 0), 10);
        }
        for (int i = 0;i<leftEdge.size()-1;i++)
        {
            Imgproc.line(tempMat, leftEdge.get(i), leftEdge.get(i+1), new Scalar(0, 0, 255), 10);
        }
        for (int i = 0;i<bottomEdge.size()-1;i++)
        {
            Imgproc.line(tempMat, bottomEdge.get(i), bottomEdge.get(i+1), new Scalar(255, 255, 0), 10);
        }


        Utils.matToBitmap(tempMat, bmCopy);

        // lengths are capped at 499
        PalmResultBean measurement = new MeasurementBuilder(context).build(polylineLength(rightEdge) >= 500 ? 499 : (int)polylineLength(rightEdge),
                polylineLength(leftEdge) >= 500 ? 499 : (int)polylineLength(leftEdge),
                polylineLength(bottomEdge) >= 500 ? 499 :(int)polylineLength(bottomEdge));

        // The lengths are passed in the order right, left, bottom; 512.7 goes in as 499 and 212.9
        // as 212, since the int cast truncates.
        return new Pair<Bitmap, PalmResultBean>(bmCopy, measurement);
    }

    /**
     * Repeats both thinPass sub-passes until one full round changes no cell, then scales back by
     * 255; input itself is changed and returned.
     */
    public static double[][] thinSkeleton(double[][] input, int height, int width) {
        // iterative thinning on a 0/1 scaled copy of the values until nothing changes
        double[][] prev = new double[height][width];
        double[][] diff = new double[height][width];

        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                // 255 becomes 1; any other non-zero value becomes a fraction, which thinPass then
                // clears because it keeps only cells exactly 1.
                input[row][column] /= 255;
                prev[row][column] = 0;
            }
        }

        // prev starts all 0, so the first round counts every remaining 1 as a change; an empty
        // grid stops after one round.
        int similarity = 0;
        do {
            thinPass(input, height, width, 0);
            thinPass(input, height, width, 1);
            similarity = 0;
            for (int row = 0; row < height; row++) {
                for (int column = 0; column < width; column++) {
                    diff[row][column] = Math.abs(input[row][column])-Math.abs(prev[row][column]);
                    if (diff[row][column] != 0) similarity++;
                    prev[row][column] = input[row][column];
                }
            }
        } while (similarity > 0);

        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                input[row][column] *= 255;
            }
        }
        return input;
    }

    /**
     * One thinning sub-pass: a foreground cell is removed when its ring of eight neighbours has
     * exactly one 0-to-1 step, 2 to 6 foreground neighbours, and both products for this iteration
     * equal 0. Removals are gathered in mask and applied after the scan, so every test sees the
     * grid as it was before the pass; frame cells are never tested.
     */
    public static double[][] thinPass(double[][] input, int height, int width, int iteration) {
        double[][] mask = new double[height][width];
        double[][] output = new double[height][width];

        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                mask[row][column] = 1;
            }
        }

        double[] data = new double[8];

        for (int row = 1; row < height-1; row++) {
            for (int column = 1; column < width-1; column++) {
                if (input[row][column] != 0) {
                    int ap = 0;

                    // The ring runs clockwise from the cell above: up, up-right, right,
                    // down-right, down, down-left, left, up-left.
                    data[0] = input[row-1][column];
                    data[1] = input[row-1][column + 1];
                    data[2] = input[row][column + 1];
                    data[3] = input[row+1][column + 1];
                    data[4] = input[row+1][column];
                    data[5] = input[row+1][column-1];
                    data[6] = input[row][column-1];
                    data[7] = input[row-1][column-1];

                    // A count of 1 means the foreground neighbours form one run, so removing the
                    // cell cannot split a line into two pieces.
                    ap += data[0] == 0 && data[1] == 1 ? 1 : 0;
                    ap += data[1] == 0 && data[2] == 1 ? 1 : 0;
                    ap += data[2] == 0 && data[3] == 1 ? 1 : 0;
                    ap += data[3] == 0 && data[4] == 1 ? 1 : 0;
                    ap += data[4] == 0 && data[5] == 1 ? 1 : 0;
                    ap += data[5] == 0 && data[6] == 1 ? 1 : 0;
                    ap += data[6] == 0 && data[7] == 1 ? 1 : 0;
                    ap += data[7] == 0 && data[0] == 1 ? 1 : 0;

                    double bp = data[0]+data[1]+data[2]+data[3]+data[4]+data[5]+data[6]+data[7];
                    // Iteration 0 tests up*right*down and right*down*left, iteration 1 tests
                    // up*right*left and up*down*left, so the two sub-passes remove cells from
                    // opposite sides.
                    double cp = iteration == 0 ? data[0]*data[2]*data[4] : data[0]*data[2]*data[6];
                    double dp = iteration == 0 ? data[2]*data[4]*data[6] : data[0]*data[4]*data[6];

                    // Example: ring [0,0,1,1,1,0,0,0] gives ap 1, bp 3, cp 0*1*1 = 0 and, in
                    // iteration 0, dp 1*1*0 = 0, so the cell is removed.
                    if (ap == 1
                            && bp >= 2 && bp <=6
                            && cp == 0
                            && dp == 0) {
                        mask[row][column] = 0;
                    }
                }

            }
        }

        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                // Only cells exactly 1 and not marked survive; fractions and marked cells become
                // 0, while frame cells keep mask 1 and stay 1 if they were.
                input[row][column] = input[row][column] == 1 && mask[row][column] == 1 ? 1 : 0;
            }
        }

        return input;
    }

    /**
     * Paints 255 over rows from pt1.x up to but not including pt2.x and columns from pt1.y up to
     * but not including pt2.y, reading x as a row and y as a column; the start corner is truncated
     * to int.
     */
    public static void fillRect(double[][] source, Point pt1, Point pt2) {

        for(int row=(int)pt1.x; row < pt2.x; row++)
            for(int column=(int)pt1.y; column < pt2.y; column++)
                source[row][column] = 255;
    }
}
