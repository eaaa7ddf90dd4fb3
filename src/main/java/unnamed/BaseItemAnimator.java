/*
 * Turns RecyclerView's appearance, change, disappearance and persistence callbacks into add, move,
 * remove or change animations by comparing the item's pre- and post-layout left/top. Subclasses
 * supply the four *Impl animations and may override the empty on*Starting/on*Finished hooks, which
 * the final dispatch* methods call. Each animate* callback returns whatever the chosen *Impl
 * returns, except animatePersistence for an item that has not moved, which returns false without
 * calling any *Impl.
 */
package unnamed;

import android.view.View;


/**
 * Routes the RecyclerView animator callbacks to the four *Impl methods. Every Starting dispatch
 * runs its subclass hook first and then dispatchAnimationFinished(item).
 */
public abstract class BaseItemAnimator extends RecyclerView.ItemAnimator {
    /**
     * When false, canReuseUpdatedViewHolder returns true for every holder. When true, it returns
     * true only for holders that report isInvalid().
     */
    public boolean supportsChangeAnimations = true;

    public void onAddStarting(RecyclerView.ViewHolder item) {
    }

    public void onAddFinished(RecyclerView.ViewHolder item) {
    }

    public void onChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
    }

    public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
    }

    public void onRemoveStarting(RecyclerView.ViewHolder item) {
    }

    public void onRemoveFinished(RecyclerView.ViewHolder item) {
    }

    public void onMoveStarting(RecyclerView.ViewHolder item) {
    }

    public void onMoveFinished(RecyclerView.ViewHolder item) {
    }

    /**
     * Each *Impl result is handed back unchanged as the return value of the animate* callback that
     * chose it.
     */
    public abstract boolean animateRemoveImpl(RecyclerView.ViewHolder holder);

    public abstract boolean animateAddImpl(RecyclerView.ViewHolder holder);

    public abstract boolean animateMoveImpl(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);

    public abstract boolean animateChangeImpl(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY);

    public final void dispatchAddStarting(RecyclerView.ViewHolder item) {
        this.onAddStarting(item);
        this.dispatchAnimationFinished(item);
    }

    /**
     * The *Finished dispatchers only call their hook. Unlike the *Starting ones, they do not call
     * dispatchAnimationFinished.
     */
    public final void dispatchAddFinished(RecyclerView.ViewHolder item) {
        this.onAddFinished(item);
    }

    public final void dispatchChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
        this.onChangeStarting(item, oldItem);
        this.dispatchAnimationFinished(item);
    }

    public final void dispatchChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
        this.onChangeFinished(item, oldItem);
    }

    public final void dispatchRemoveStarting(RecyclerView.ViewHolder item) {
        this.onRemoveStarting(item);
        this.dispatchAnimationFinished(item);
    }

    public final void dispatchRemoveFinished(RecyclerView.ViewHolder item) {
        this.onRemoveFinished(item);
    }

    public final void dispatchMoveStarting(RecyclerView.ViewHolder item) {
        this.onMoveStarting(item);
        this.dispatchAnimationFinished(item);
    }

    public final void dispatchMoveFinished(RecyclerView.ViewHolder item) {
        this.onMoveFinished(item);
    }

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder item, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // A null preInfo, or equal left/top before and after, gives an add; any position change
        // gives a move. Example: pre (0,0) and post (0,120) call animateMoveImpl(item, 0, 0, 0,
        // 120). Pre and post both at (0,0) call animateAddImpl. postInfo is read only when preInfo
        // is non-null.
        return preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)?this.animateMoveImpl(item, preInfo.left, preInfo.top, postInfo.left, postInfo.top):this.animateAddImpl(item);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldItem, RecyclerView.ViewHolder newItem, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        int fromX = preInfo.left;
        int fromY = preInfo.top;
        int toX;
        int toY;
        // For a new holder that shouldIgnore(), the target is set to the old position, so the
        // change is animated with no translation.
        if(newItem.shouldIgnore()) {
            toX = preInfo.left;
            toY = preInfo.top;
        } else {
            toX = postInfo.left;
            toY = postInfo.top;
        }

        return this.animateChangeImpl(oldItem, newItem, fromX, fromY, toX, toY);
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder item, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        int fromX = preInfo.left;
        int fromY = preInfo.top;
        View itemView = item.itemView;
        // Without postInfo, the target is the view's current left/top.
        int toX = postInfo == null?itemView.getLeft():postInfo.left;
        int toY = postInfo == null?itemView.getTop():postInfo.top;
        // A removed item always takes the remove animation. A moved item that is not removed is
        // first laid out at its target, keeping its width and height, and then animated from the
        // old spot. Example: from (0,0) to (50,0) lays out at left 50, right 50+width, then calls
        // animateMoveImpl(item, 0, 0, 50, 0).
        if(!item.isRemoved() && (fromX != toX || fromY != toY)) {
            itemView.layout(toX, toY, itemView.getWidth() + toX, itemView.getHeight() + toY);
            return this.animateMoveImpl(item, fromX, fromY, toX, toY);
        }
        return this.animateRemoveImpl(item);
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder item, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // An unmoved item starts no animation: its move is reported finished at once, and the
        // method returns false.
        if(preInfo.left == postInfo.left && preInfo.top == postInfo.top) {
            this.dispatchMoveFinished(item);
            return false;
        }
        return this.animateMoveImpl(item, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // A true result lets the same holder be reused for the change rather than a separate new
        // holder.
        return !this.supportsChangeAnimations || viewHolder.isInvalid();
    }
}
