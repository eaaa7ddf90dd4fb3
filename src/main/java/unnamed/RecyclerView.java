/*
 * Models the item-animator side of RecyclerView. Subclasses of ItemAnimator supply the four
 * animate callbacks and the reuse check, and they receive holders along with ItemHolderInfo
 * snapshots that carry left and top.
 */
package unnamed;

import android.view.View;

/** A declaration only, so that the library copy BaseItemAnimator compiles; nothing in the program calls it. */
public class RecyclerView {

    public abstract static class ItemAnimator {
        public abstract boolean animateAppearance(ViewHolder item, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

        public abstract boolean animateChange(ViewHolder oldItem, ViewHolder newItem, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

        public abstract boolean animateDisappearance(ViewHolder item, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

        public abstract boolean animatePersistence(ViewHolder item, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

        public abstract boolean canReuseUpdatedViewHolder(ViewHolder viewHolder);

        /**
         * Final with an empty body, so subclasses cannot override it and a call to it has no
         * effect.
         */
        public final void dispatchAnimationFinished(ViewHolder item) {
        }

        public static class ItemHolderInfo {
            public int left;
            public int top;
        }
    }

    public static class ViewHolder {
        public View itemView;

        /**
         * All three state checks answer false, so code that branches on them always sees a live,
         * valid holder.
         */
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
