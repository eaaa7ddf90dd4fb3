package unnamed;

import android.view.View;

/** A declaration only, so that the library copy BaseItemAnimator compiles; nothing in the program calls it. */
public class RecyclerView {

    public abstract static class l {
        public abstract boolean a(a0 item, c preInfo, c postInfo);

        public abstract boolean b(a0 oldItem, a0 newItem, c preInfo, c postInfo);

        public abstract boolean c(a0 item, c preInfo, c postInfo);

        public abstract boolean d(a0 item, c preInfo, c postInfo);

        public abstract boolean f(a0 viewHolder);

        public final void h(a0 item) {
        }

        public static class c {
            public int a;
            public int b;
        }
    }

    public static class a0 {
        public View itemView;

        public boolean shouldIgnore() {
            return false;
        }

        public boolean isRemoved() {
            return false;
        }

        public boolean isInvalid() {
            return false;
        }
    }
}
