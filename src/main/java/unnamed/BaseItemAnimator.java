package unnamed;

import android.view.View;


/**
 * Routes the RecyclerView animator callbacks to the four *Impl methods. Every Starting dispatch
 * runs its subclass hook first and then h(item).
 */
public abstract class BaseItemAnimator extends RecyclerView.l {
    public boolean supportsChangeAnimations = true;

    public void onAddStarting(RecyclerView.a0 item) {
    }

    public void onAddFinished(RecyclerView.a0 item) {
    }

    public void onChangeStarting(RecyclerView.a0 item, boolean oldItem) {
    }

    public void onChangeFinished(RecyclerView.a0 item, boolean oldItem) {
    }

    public void onRemoveStarting(RecyclerView.a0 item) {
    }

    public void onRemoveFinished(RecyclerView.a0 item) {
    }

    public void onMoveStarting(RecyclerView.a0 item) {
    }

    public void onMoveFinished(RecyclerView.a0 item) {
    }

    public abstract boolean animateRemoveImpl(RecyclerView.a0 holder);

    public abstract boolean animateAddImpl(RecyclerView.a0 holder);

    public abstract boolean animateMoveImpl(RecyclerView.a0 holder, int fromX, int fromY, int toX, int toY);

    public abstract boolean animateChangeImpl(RecyclerView.a0 oldHolder, RecyclerView.a0 newHolder, int fromX, int fromY, int toX, int toY);

    public final void dispatchAddStarting(RecyclerView.a0 item) {
        this.onAddStarting(item);
        this.h(item);
    }

    /**
     * Finished dispatches only run the subclass hook.
     */
    public final void dispatchAddFinished(RecyclerView.a0 item) {
        this.onAddFinished(item);
    }

    public final void dispatchChangeStarting(RecyclerView.a0 item, boolean oldItem) {
        this.onChangeStarting(item, oldItem);
        this.h(item);
    }

    public final void dispatchChangeFinished(RecyclerView.a0 item, boolean oldItem) {
        this.onChangeFinished(item, oldItem);
    }

    public final void dispatchRemoveStarting(RecyclerView.a0 item) {
        this.onRemoveStarting(item);
        this.h(item);
    }

    public final void dispatchRemoveFinished(RecyclerView.a0 item) {
        this.onRemoveFinished(item);
    }

    public final void dispatchMoveStarting(RecyclerView.a0 item) {
        this.onMoveStarting(item);
        this.h(item);
    }

    public final void dispatchMoveFinished(RecyclerView.a0 item) {
        this.onMoveFinished(item);
    }

    @Override
    public boolean a(RecyclerView.a0 item, RecyclerView.l.c preInfo, RecyclerView.l.c postInfo) {
        // A move happens only when a pre-layout position exists and differs from the post
        // position. For example, pre (0,100) and post (0,200) move the item down 100. Every other
        // case animates as an add.
        return preInfo != null && (preInfo.a != postInfo.a || preInfo.b != postInfo.b)?this.animateMoveImpl(item, preInfo.a, preInfo.b, postInfo.a, postInfo.b):this.animateAddImpl(item);
    }

    @Override
    public boolean b(RecyclerView.a0 oldItem, RecyclerView.a0 newItem, RecyclerView.l.c preInfo, RecyclerView.l.c postInfo) {
        int fromX = preInfo.a;
        int fromY = preInfo.b;
        int toX;
        int toY;
        // An ignored new holder keeps the old position, so the change animates in place.
        if(newItem.shouldIgnore()) {
            toX = preInfo.a;
            toY = preInfo.b;
        } else {
            toX = postInfo.a;
            toY = postInfo.b;
        }

        return this.animateChangeImpl(oldItem, newItem, fromX, fromY, toX, toY);
    }

    @Override
    public boolean c(RecyclerView.a0 item, RecyclerView.l.c preInfo, RecyclerView.l.c postInfo) {
        int fromX = preInfo.a;
        int fromY = preInfo.b;
        View itemView = item.itemView;
        // Without post-layout info, the view's current left and top are the target.
        int toX = postInfo == null?itemView.getLeft():postInfo.a;
        int toY = postInfo == null?itemView.getTop():postInfo.b;
        if(!item.isRemoved() && (fromX != toX || fromY != toY)) {
            // The view is laid out at its destination before the move animation starts from
            // fromX/fromY.
            itemView.layout(toX, toY, itemView.getWidth() + toX, itemView.getHeight() + toY);
            return this.animateMoveImpl(item, fromX, fromY, toX, toY);
        }
        return this.animateRemoveImpl(item);
    }

    @Override
    public boolean d(RecyclerView.a0 item, RecyclerView.l.c preInfo, RecyclerView.l.c postInfo) {
        // An unmoved item starts no animation: its move is reported finished at once, and the
        // method returns false.
        if(preInfo.a == postInfo.a && preInfo.b == postInfo.b) {
            this.dispatchMoveFinished(item);
            return false;
        }
        return this.animateMoveImpl(item, preInfo.a, preInfo.b, postInfo.a, postInfo.b);
    }

    @Override
    public boolean f(RecyclerView.a0 viewHolder) {
        // Returns true whenever change animations are off or the holder is invalid.
        return !this.supportsChangeAnimations || viewHolder.isInvalid();
    }
}
