package unnamed;

import android.view.View;

/** The item animator and view holder parts of a list view that BaseItemAnimator builds on. */
public class RecyclerView {

    /** An item animator: l.c holds an item's left (a) and top (b). */
    public abstract static class l {
        public abstract boolean a(a0 item, c preInfo, c postInfo);

        public abstract boolean b(a0 oldItem, a0 newItem, c preInfo, c postInfo);

        public abstract boolean c(a0 item, c preInfo, c postInfo);

        public abstract boolean d(a0 item, c preInfo, c postInfo);

        public abstract boolean f(a0 viewHolder);

        /** Tells that the item's animation has finished. */
        public final void h(a0 item) {
        }

        public static class c {
            public int a;
            public int b;
        }
    }

    /** A view holder: its view and state. */
    public static class a0 {
        public final View itemView;
        public boolean ignored;
        public boolean removed;
        public boolean invalid;

        public a0(View itemView) {
            this.itemView = itemView;
        }

        public boolean shouldIgnore() {
            return ignored;
        }

        public boolean isRemoved() {
            return removed;
        }

        public boolean isInvalid() {
            return invalid;
        }
    }
}
