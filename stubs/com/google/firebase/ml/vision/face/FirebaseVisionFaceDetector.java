// Stand-in for Firebase ML Kit Vision (com.google.firebase.ml.vision.face): the face detector. It
// finds faces in the pixels: a skin-coloured oval region that holds two dark eye blobs side by side
// in its upper half and a mouth blob below them. Landmarks and contours are measured from those
// regions and from the dark blobs above the eyes (brows) and between eyes and mouth (nostrils); a
// blank image has none and gives an empty list.
package com.google.firebase.ml.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseVisionFaceDetector {
    private static final int ALL = 2;
    /** Longest side of the copy that is searched. */
    private static final int WORK_SIZE = 200;

    private final FirebaseVisionFaceDetectorOptions options;

    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        TaskCompletionSource<List<FirebaseVisionFace>> source = new TaskCompletionSource<>();
        Bitmap bitmap = image.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            source.setException(new IllegalArgumentException("No image to detect faces in"));
            return source.getTask();
        }
        try {
            source.setResult(findFaces(bitmap));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /** A connected set of pixels of the work copy. */
    private static final class Blob {
        int area;
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1;
        double sumX, sumY, sumLuma;
        boolean open;
        List<Integer> pixels = new ArrayList<>();

        void add(int x, int y, int width, double luma) {
            area++;
            sumX += x;
            sumY += y;
            sumLuma += luma;
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            pixels.add(y * width + x);
        }

        float cx() {
            return (float) (sumX / area);
        }

        float cy() {
            return (float) (sumY / area);
        }

        int width() {
            return maxX - minX + 1;
        }

        int height() {
            return maxY - minY + 1;
        }
    }

    private List<FirebaseVisionFace> findFaces(Bitmap bitmap) {
        int srcW = bitmap.getWidth();
        int srcH = bitmap.getHeight();
        float scale = Math.min(1f, WORK_SIZE * 1f / Math.max(srcW, srcH));
        int w = Math.max(1, Math.round(srcW * scale));
        int h = Math.max(1, Math.round(srcH * scale));
        Bitmap work = scale < 1f ? Bitmap.createScaledBitmap(bitmap, w, h, true) : bitmap;
        int[] argb = new int[w * h];
        work.getPixels(argb, 0, w, 0, 0, w, h);
        if (work != bitmap) {
            work.recycle();
        }
        // Pixel coordinates of the work copy map back to the image with this factor.
        float back = srcW * 1f / w;

        double[] luma = new double[w * h];
        boolean[] skin = new boolean[w * h];
        for (int i = 0; i < argb.length; i++) {
            int r = Color.red(argb[i]);
            int g = Color.green(argb[i]);
            int b = Color.blue(argb[i]);
            double y = 0.299 * r + 0.587 * g + 0.114 * b;
            double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
            double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
            luma[i] = y;
            // Skin tones in YCbCr: a narrow chroma band, any brightness but the darkest.
            skin[i] = y > 40 && cb >= 77 && cb <= 135 && cr >= 133 && cr <= 180;
        }

        List<FirebaseVisionFace> faces = new ArrayList<>();
        List<Integer> faceAreas = new ArrayList<>();
        boolean[] seen = new boolean[w * h];
        int[] queue = new int[w * h];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) {
                continue;
            }
            Blob region = flood(start, w, h, skin, seen, luma, null, queue);
            FirebaseVisionFace face = measureFace(region, w, h, skin, luma, back, queue);
            if (face != null) {
                int at = 0;
                while (at < faceAreas.size() && faceAreas.get(at) >= region.area) {
                    at++;
                }
                faceAreas.add(at, region.area);
                faces.add(at, face);
            }
        }
        return faces;
    }

    /**
     * Collects the 4-connected pixels of the same kind as start. When inside is given, only pixels
     * inside it are taken, and the blob is marked open when it touches the edge of that area.
     */
    private static Blob flood(int start, int w, int h, boolean[] kind, boolean[] seen, double[] luma, boolean[] inside, int[] queue) {
        Blob blob = new Blob();
        int head = 0;
        int tail = 0;
        queue[tail++] = start;
        seen[start] = true;
        while (head < tail) {
            int p = queue[head++];
            int x = p % w;
            int y = p / w;
            blob.add(x, y, w, luma[p]);
            int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
            for (int n : next) {
                if (n < 0 || (inside != null && !inside[n])) {
                    if (inside != null) {
                        blob.open = true;
                    }
                    continue;
                }
                if (!seen[n] && kind[n] == kind[start]) {
                    seen[n] = true;
                    queue[tail++] = n;
                }
            }
        }
        return blob;
    }

    private FirebaseVisionFace measureFace(Blob region, int w, int h, boolean[] skin, double[] luma, float back, int[] queue) {
        int faceW = region.width();
        int faceH = region.height();
        if (faceW < 12 || faceW < options.minFaceSize * w) {
            return null;
        }
        float aspect = faceH * 1f / faceW;
        float fill = region.area * 1f / (faceW * faceH);
        if (aspect < 0.8f || aspect > 2.2f || fill < 0.45f) {
            return null;
        }
        float cx = (region.minX + region.maxX) / 2f;
        float cy = (region.minY + region.maxY) / 2f;
        float a = faceW / 2f;
        float b = faceH / 2f;

        // The holes of the oval: pixels well inside it that are not skin, in closed groups.
        boolean[] inside = new boolean[w * h];
        boolean[] notSkin = new boolean[w * h];
        for (int y = region.minY; y <= region.maxY; y++) {
            for (int x = region.minX; x <= region.maxX; x++) {
                float dx = (x - cx) / a;
                float dy = (y - cy) / b;
                inside[y * w + x] = dx * dx + dy * dy < 0.81f;
            }
        }
        for (int i = 0; i < skin.length; i++) {
            notSkin[i] = !skin[i];
        }
        double skinLuma = region.sumLuma / region.area;
        boolean[] seen = new boolean[w * h];
        List<Blob> holes = new ArrayList<>();
        for (int i = 0; i < inside.length; i++) {
            if (inside[i] && notSkin[i] && !seen[i]) {
                Blob hole = flood(i, w, h, notSkin, seen, luma, inside, queue);
                if (!hole.open && hole.area >= 3) {
                    holes.add(hole);
                }
            }
        }

        // Eyes: two dark holes in the upper part, one on each side of the middle, at about the same
        // height and of about the same size.
        Blob leftEye = null;
        Blob rightEye = null;
        float best = Float.MAX_VALUE;
        for (Blob l : holes) {
            for (Blob r : holes) {
                if (l == r || l.cx() >= cx || r.cx() <= cx) {
                    continue;
                }
                if (!isDark(l, skinLuma) || !isDark(r, skinLuma)) {
                    continue;
                }
                if (l.cy() > cy + 0.1f * b || r.cy() > cy + 0.1f * b || l.cy() < cy - 0.7f * b || r.cy() < cy - 0.7f * b) {
                    continue;
                }
                float dx = r.cx() - l.cx();
                float dy = r.cy() - l.cy();
                if (dx < 0.3f * a || dx > 1.5f * a || Math.abs(dy) > 0.5f * dx) {
                    continue;
                }
                float sizes = Math.abs(l.area - r.area) * 1f / Math.max(l.area, r.area);
                if (sizes > 0.67f) {
                    continue;
                }
                float offCentre = Math.abs((l.cx() + r.cx()) / 2f - cx) / a;
                // The brows above the eyes make a pair as well: a lower pair scores better.
                float score = sizes + offCentre + (cy - (l.cy() + r.cy()) / 2f) / b;
                if (score < best) {
                    best = score;
                    leftEye = l;
                    rightEye = r;
                }
            }
        }
        if (leftEye == null) {
            return null;
        }
        float eyeMidX = (leftEye.cx() + rightEye.cx()) / 2f;
        float eyeMidY = (leftEye.cy() + rightEye.cy()) / 2f;
        float eyeDistance = (float) Math.hypot(rightEye.cx() - leftEye.cx(), rightEye.cy() - leftEye.cy());
        // Unit vectors along the eye line and down the face, across it.
        float ux = (rightEye.cx() - leftEye.cx()) / eyeDistance;
        float uy = (rightEye.cy() - leftEye.cy()) / eyeDistance;
        float vx = -uy;
        float vy = ux;

        // Mouth: the largest hole below the eyes and between them.
        Blob mouth = null;
        for (Blob hole : holes) {
            if (hole == leftEye || hole == rightEye) {
                continue;
            }
            float along = (hole.cx() - eyeMidX) * ux + (hole.cy() - eyeMidY) * uy;
            float down = (hole.cx() - eyeMidX) * vx + (hole.cy() - eyeMidY) * vy;
            if (down < 0.5f * eyeDistance || down > 2f * eyeDistance || Math.abs(along) > 0.5f * eyeDistance) {
                continue;
            }
            if (hole.width() < hole.height() * 0.8f) {
                continue;
            }
            if (mouth == null || hole.area > mouth.area) {
                mouth = hole;
            }
        }
        if (mouth == null) {
            return null;
        }

        // Nose: the dark holes between the eyes and the mouth (nostrils), measured across the face;
        // where there are none, 0.6 of the way to the mouth and 0.4 eye distances wide.
        float noseX = eyeMidX + 0.6f * (mouth.cx() - eyeMidX);
        float noseY = eyeMidY + 0.6f * (mouth.cy() - eyeMidY);
        float half = 0.2f * eyeDistance;
        float mouthDown = (mouth.cx() - eyeMidX) * vx + (mouth.cy() - eyeMidY) * vy;
        float from = Float.MAX_VALUE;
        float to = -Float.MAX_VALUE;
        float noseDown = 0;
        int noseArea = 0;
        for (Blob hole : holes) {
            float along = (hole.cx() - eyeMidX) * ux + (hole.cy() - eyeMidY) * uy;
            float down = (hole.cx() - eyeMidX) * vx + (hole.cy() - eyeMidY) * vy;
            if (hole == mouth || !isDark(hole, skinLuma) || down < 0.25f * eyeDistance || down > mouthDown - mouth.height()
                    || Math.abs(along) > 0.5f * eyeDistance) {
                continue;
            }
            from = Math.min(from, along - hole.width() / 2f);
            to = Math.max(to, along + hole.width() / 2f);
            noseDown += down * hole.area;
            noseArea += hole.area;
        }
        if (noseArea > 0) {
            half = (to - from) / 2f;
            noseDown /= noseArea;
            noseX = eyeMidX + (from + to) / 2f * ux + noseDown * vx;
            noseY = eyeMidY + (from + to) / 2f * uy + noseDown * vy;
        }

        FirebaseVisionFace face = new FirebaseVisionFace(options.classificationMode == ALL ? smiling(mouth, w) : -1f);
        if (options.landmarkMode == ALL) {
            face.addLandmark(new FirebaseVisionFaceLandmark(point(leftEye.cx(), leftEye.cy(), back)), FirebaseVisionFaceLandmark.LEFT_EYE);
            face.addLandmark(new FirebaseVisionFaceLandmark(point(rightEye.cx(), rightEye.cy(), back)), FirebaseVisionFaceLandmark.RIGHT_EYE);
            face.addLandmark(new FirebaseVisionFaceLandmark(point(noseX, noseY, back)), FirebaseVisionFaceLandmark.NOSE_BASE);
        }
        if (options.contourMode == ALL) {
            addContour(face, FirebaseVisionFaceContour.FACE, ellipse(cx, cy, a, b, 36, -90, back));
            addContour(face, FirebaseVisionFaceContour.LEFT_EYE, ellipse(leftEye.cx(), leftEye.cy(), leftEye.width() / 2f, leftEye.height() / 2f, 16, 180, back));
            addContour(face, FirebaseVisionFaceContour.RIGHT_EYE, ellipse(rightEye.cx(), rightEye.cy(), rightEye.width() / 2f, rightEye.height() / 2f, 16, 180, back));
            addBrows(face, leftEye, brow(holes, leftEye, eyeDistance, skinLuma), w, FirebaseVisionFaceContour.LEFT_EYEBROW_TOP, FirebaseVisionFaceContour.LEFT_EYEBROW_BOTTOM, back);
            addBrows(face, rightEye, brow(holes, rightEye, eyeDistance, skinLuma), w, FirebaseVisionFaceContour.RIGHT_EYEBROW_TOP, FirebaseVisionFaceContour.RIGHT_EYEBROW_BOTTOM, back);
            List<FirebaseVisionPoint> bridge = new ArrayList<>();
            bridge.add(point(eyeMidX, eyeMidY, back));
            bridge.add(point(eyeMidX + 0.85f * (noseX - eyeMidX), eyeMidY + 0.85f * (noseY - eyeMidY), back));
            addContour(face, FirebaseVisionFaceContour.NOSE_BRIDGE, bridge);
            List<FirebaseVisionPoint> noseBottom = new ArrayList<>();
            noseBottom.add(point(noseX - half * ux, noseY - half * uy, back));
            noseBottom.add(point(noseX, noseY, back));
            noseBottom.add(point(noseX + half * ux, noseY + half * uy, back));
            addContour(face, FirebaseVisionFaceContour.NOSE_BOTTOM, noseBottom);
            addContour(face, FirebaseVisionFaceContour.UPPER_LIP_BOTTOM, lipLine(mouth, w, back));
        }
        return face;
    }

    private static boolean isDark(Blob blob, double skinLuma) {
        return blob.sumLuma / blob.area < skinLuma * 0.75;
    }

    private static FirebaseVisionPoint point(float x, float y, float back) {
        return new FirebaseVisionPoint(x * back, y * back);
    }

    private static void addContour(FirebaseVisionFace face, int type, List<FirebaseVisionPoint> points) {
        face.addContour(new FirebaseVisionFaceContour(Collections.unmodifiableList(points)), type);
    }

    /** count points on an ellipse, clockwise on screen from the given angle in degrees. */
    private static List<FirebaseVisionPoint> ellipse(float cx, float cy, float a, float b, int count, float fromDegrees, float back) {
        List<FirebaseVisionPoint> points = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double t = Math.toRadians(fromDegrees + 360.0 * i / count);
            points.add(point((float) (cx + a * Math.cos(t)), (float) (cy + b * Math.sin(t)), back));
        }
        return points;
    }

    /** The brow: the largest dark hole above the eye and within its width of it; null when there is none. */
    private static Blob brow(List<Blob> holes, Blob eye, float eyeDistance, double skinLuma) {
        Blob brow = null;
        for (Blob hole : holes) {
            if (hole == eye || !isDark(hole, skinLuma) || hole.maxY >= eye.minY || hole.cy() < eye.cy() - 0.6f * eyeDistance
                    || Math.abs(hole.cx() - eye.cx()) > eye.width()) {
                continue;
            }
            if (brow == null || hole.area > brow.area) {
                brow = hole;
            }
        }
        return brow;
    }

    /**
     * The brow arcs follow the top and bottom edges of the brow, from its left end to its right one;
     * with no brow found they sit above the eye, a little wider than it.
     */
    private static void addBrows(FirebaseVisionFace face, Blob eye, Blob brow, int w, int topType, int bottomType, float back) {
        float halfWidth = eye.width() * 0.65f;
        float bottom = eye.minY - eye.height() * 0.6f;
        float thickness = Math.max(1f, eye.height() * 0.35f);
        List<FirebaseVisionPoint> top = new ArrayList<>();
        List<FirebaseVisionPoint> under = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (brow != null) {
                int x = Math.round(brow.minX + (brow.width() - 1) * i / 4f);
                int upper = Integer.MAX_VALUE;
                int lower = -1;
                for (int p : brow.pixels) {
                    if (p % w == x) {
                        upper = Math.min(upper, p / w);
                        lower = Math.max(lower, p / w);
                    }
                }
                top.add(point(x, upper, back));
                under.add(point(x, lower, back));
                continue;
            }
            float x = eye.cx() - halfWidth + 2 * halfWidth * i / 4f;
            float lift = (float) Math.sin(Math.PI * i / 4) * thickness;
            top.add(point(x, bottom - thickness - lift, back));
            under.add(point(x, bottom - lift, back));
        }
        addContour(face, topType, top);
        addContour(face, bottomType, under);
    }

    /** The middle line of the mouth from its left corner to its right one, in 9 points. */
    private static List<FirebaseVisionPoint> lipLine(Blob mouth, int w, float back) {
        List<FirebaseVisionPoint> points = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            int x = Math.round(mouth.minX + (mouth.width() - 1) * i / 8f);
            points.add(point(x, columnMiddle(mouth, x, w), back));
        }
        return points;
    }

    /** Middle height of the mouth pixels in column x. */
    private static float columnMiddle(Blob mouth, int x, int w) {
        int top = Integer.MAX_VALUE;
        int bottom = -1;
        for (int p : mouth.pixels) {
            if (p % w == x) {
                top = Math.min(top, p / w);
                bottom = Math.max(bottom, p / w);
            }
        }
        return bottom < 0 ? mouth.cy() : (top + bottom) / 2f;
    }

    /**
     * Corners raised above the middle of the mouth read as a smile: level corners give 0.5, corners
     * half a mouth height above the middle or more give 1, as far below give 0.
     */
    private static float smiling(Blob mouth, int w) {
        int edge = Math.max(1, mouth.width() / 5);
        float corners = (columnMiddle(mouth, mouth.minX + edge / 2, w) + columnMiddle(mouth, mouth.maxX - edge / 2, w)) / 2f;
        float middle = columnMiddle(mouth, (mouth.minX + mouth.maxX) / 2, w);
        float lift = (middle - corners) / mouth.height();
        return Math.max(0f, Math.min(1f, 0.5f + lift));
    }
}
