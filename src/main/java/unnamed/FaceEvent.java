package unnamed;

/** A captured camera picture: its JPEG bytes, its rotation and whether the front camera took it. */
public class FaceEvent {
    private final byte[] frameData;
    private final int rotation;
    private final boolean isFront;

    public FaceEvent(byte[] frameData, int rotation, boolean isFront) {
        this.frameData = frameData;
        this.rotation = rotation;
        this.isFront = isFront;
    }

    public byte[] getFrameData() {
        return frameData;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isFront() {
        return isFront;
    }
}
