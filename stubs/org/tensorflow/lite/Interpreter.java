// Stand-in for TensorFlow Lite's Interpreter (org.tensorflow:tensorflow-lite), which is not served here, and the
// cartoon model is not shipped: instead of running a model it cartoonises the input tensor itself (smoothing,
// colour quantisation and dark edges), reading and writing 300x300x3 floats in [-1, 1] like the cartoon model.
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class Interpreter {
    private static final int LEVELS = 6;
    private static final float EDGE_THRESHOLD = 90f;

    public Interpreter(ByteBuffer model) {
    }

    /** input and output: direct float buffers of side x side x 3 values (RGB, row by row). */
    public void run(Object input, Object output) {
        ByteBuffer in = (ByteBuffer) input;
        ByteBuffer out = (ByteBuffer) output;
        int count = in.capacity() / 4;
        int side = (int) Math.round(Math.sqrt(count / 3.0));
        float[] rgb = new float[side * side * 3];
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = in.getFloat(i * 4) * 127.5f + 127.5f;
        }
        float[] smooth = new float[rgb.length];
        float[] luma = new float[side * side];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                for (int c = 0; c < 3; c++) {
                    float sum = 0;
                    int n = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int yy = y + dy, xx = x + dx;
                            if (yy >= 0 && yy < side && xx >= 0 && xx < side) {
                                sum += rgb[(yy * side + xx) * 3 + c];
                                n++;
                            }
                        }
                    }
                    smooth[(y * side + x) * 3 + c] = sum / n;
                }
                int p = (y * side + x) * 3;
                luma[y * side + x] = 0.299f * smooth[p] + 0.587f * smooth[p + 1] + 0.114f * smooth[p + 2];
            }
        }
        float step = 255f / (LEVELS - 1);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                boolean edge = false;
                if (x > 0 && y > 0 && x < side - 1 && y < side - 1) {
                    float gx = luma[(y - 1) * side + x + 1] + 2 * luma[y * side + x + 1] + luma[(y + 1) * side + x + 1]
                            - luma[(y - 1) * side + x - 1] - 2 * luma[y * side + x - 1] - luma[(y + 1) * side + x - 1];
                    float gy = luma[(y + 1) * side + x - 1] + 2 * luma[(y + 1) * side + x] + luma[(y + 1) * side + x + 1]
                            - luma[(y - 1) * side + x - 1] - 2 * luma[(y - 1) * side + x] - luma[(y - 1) * side + x + 1];
                    edge = Math.sqrt(gx * gx + gy * gy) > EDGE_THRESHOLD;
                }
                for (int c = 0; c < 3; c++) {
                    float v = edge ? 0f : Math.round(smooth[(y * side + x) * 3 + c] / step) * step;
                    out.putFloat((v - 127.5f) / 127.5f);
                }
            }
        }
    }
}
