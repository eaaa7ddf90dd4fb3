/*
 * Shows a side-by-side comparison of two face results: a crown on the higher total (both crowns on
 * a tie), a shared bar split by the two totals, and per-feature numbers and bars for each side.
 * The two results travel in the argument Bundle, but the two head bitmaps are held only in fields
 * set by the two-argument constructor, so the no-argument constructor leaves them null. Views are
 * looked up through findViewById, which caches each view by id until onDestroyView clears the
 * cache. onDestroyView also recycles the head bitmaps. Both back paths log an analytics event and
 * pop back to MainFragment, and closing the reward ad does the same.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.facescan.old.scanner.funny.R;
import com.belrivio.me.R$id;
import com.belrivio.me.model.bean.BeautyResultBean;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.yokeyword.fragmentation.SupportActivity;

public final class BeautyDetailsFragment extends BaseFragment {
   /**
    * Set only by the two-argument constructor. Recycled and set to null in onDestroyView unless
    * already recycled.
    */
   public Bitmap headBitmap1;
   public Bitmap headBitmap2;
   /**
    * Filled from the arguments each time showResults runs.
    */
   public BeautyResultBean beautyResult1;
   public BeautyResultBean beautyResult2;
   /**
    * Maps Integer view ids to views. Created on the first findViewById call and emptied by
    * clearViewCache.
    */
   public HashMap viewCache;
   public static final Companion Companion = new Companion(null);

   /**
    * Static entry point that delegates to Companion.newInstance.
    */
   public static final BeautyDetailsFragment newInstance(Bitmap headBitmap1, Bitmap headBitmap2, BeautyResultBean beautyResultBean1, BeautyResultBean beautyResultBean2) {
      return Companion.newInstance(headBitmap1, headBitmap2, beautyResultBean1, beautyResultBean2);
   }

   public BeautyDetailsFragment(Bitmap headBitmap1, Bitmap headBitmap2) {
      DebugLog.debug("constructor");
      this.headBitmap1 = headBitmap1;
      this.headBitmap2 = headBitmap2;
   }

   /**
    * Leaves both bitmaps null, so initView hands Glide null sources.
    */
   public BeautyDetailsFragment() {
   }

   /**
    * Reads both results, marks the winner, sets the combined bar, then fills the left column from
    * result 1 and the right column from result 2. It needs the view to exist, because every lookup
    * goes through findViewById.
    */
   public final void showResults() {
      Bundle arguments = this.getArguments();
      // Keys "beauty1" and "beauty2" match those written by Companion.newInstance. With no
      // arguments, the result is null.
      this.beautyResult1 = (BeautyResultBean)(arguments != null?arguments.getSerializable("beauty1"):null);
      Bundle arguments2 = this.getArguments();
      this.beautyResult2 = (BeautyResultBean)(arguments2 != null?arguments2.getSerializable("beauty2"):null);
      BeautyResultBean result1 = this.beautyResult1;
      Double mark1 = result1 != null?Double.valueOf(result1.getMark()):null;
      // A missing result never gets past this point: either Intrinsics.throwNpe() or the throw null ends
      // the call.
      if(mark1 == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      // The (int) cast truncates toward zero, so a mark of 87.9 counts as 87.
      int score1 = (int)mark1.doubleValue();
      BeautyResultBean result2 = this.beautyResult2;
      Double mark2 = result2 != null?Double.valueOf(result2.getMark()):null;
      if(mark2 == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      int score2 = (int)mark2.doubleValue();

      // Winners are compared on the truncated scores. Marks of 87.2 and 87.9 both become 87, which
      // is a tie, so both crowns show.
      if(score1 > score2) {
         ImageView championOne = (ImageView)this.findViewById(R$id.iv_champion_one);
         Intrinsics.checkExpressionValueIsNotNull(championOne, "iv_champion_one");
         championOne.setVisibility(View.VISIBLE);
      } else if(score1 < score2) {
         ImageView championTwo = (ImageView)this.findViewById(R$id.iv_champion_two);
         Intrinsics.checkExpressionValueIsNotNull(championTwo, "iv_champion_two");
         championTwo.setVisibility(View.VISIBLE);
      } else {
         ImageView champion = (ImageView)this.findViewById(R$id.iv_champion_one);
         Intrinsics.checkExpressionValueIsNotNull(champion, "iv_champion_one");
         champion.setVisibility(View.VISIBLE);
         champion = (ImageView)this.findViewById(R$id.iv_champion_two);
         Intrinsics.checkExpressionValueIsNotNull(champion, "iv_champion_two");
         champion.setVisibility(View.VISIBLE);
      }

      ProgressBar progressBar = (ProgressBar)this.findViewById(R$id.progress);
      Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress");
      // Max is the sum of both scores and progress is score 1, so the fill shows side 1's share.
      // Example: 60 and 40 give max 100 and progress 60, a 60% fill. If both scores are 0, max and
      // progress are both 0.
      progressBar.setMax(score2 + score1);
      ProgressBar scoreBar = (ProgressBar)this.findViewById(R$id.progress);
      Intrinsics.checkExpressionValueIsNotNull(scoreBar, "progress");
      scoreBar.setProgress(score1);
      BeautyResultBean result = this.beautyResult1;
      if(result != null) {
         TextView textView = (TextView)this.findViewById(R$id.tv_one);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_one");
         // The total is shown as the truncated mark followed by two spaces.
         textView.setText(String.valueOf((int)result.getMark()) + "  ");
         textView = (TextView)this.findViewById(R$id.tv_eye_left);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_eye_left");
         textView.setText(String.valueOf((int)result.getEye()));
         textView = (TextView)this.findViewById(R$id.tv_mouth_left);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_mouth_left");
         textView.setText(String.valueOf((int)result.getMouth()));
         textView = (TextView)this.findViewById(R$id.tv_nose_left);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_nose_left");
         textView.setText(String.valueOf((int)result.getNose()));
         textView = (TextView)this.findViewById(R$id.tv_smile_left);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_smile_left");
         // Smile is used without the (int) cast applied to the other values, both in the text and
         // as bar progress.
         textView.setText(String.valueOf(result.getSmile()));
         textView = (TextView)this.findViewById(R$id.tv_skin_status_left);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_skin_status_left");
         // The skin-status text and bar show the golden-ratio value.
         textView.setText(String.valueOf((int)result.getGoldenRatio()));
         progressBar = (ProgressBar)this.findViewById(R$id.progress_eye_left);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_eye_left");
         progressBar.setProgress((int)result.getEye());
         progressBar = (ProgressBar)this.findViewById(R$id.progress_mouth_left);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_mouth_left");
         progressBar.setProgress((int)result.getMouth());
         progressBar = (ProgressBar)this.findViewById(R$id.progress_nose_left);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_nose_left");
         progressBar.setProgress((int)result.getNose());
         progressBar = (ProgressBar)this.findViewById(R$id.progress_smile_left);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_smile_left");
         progressBar.setProgress(result.getSmile());
         progressBar = (ProgressBar)this.findViewById(R$id.progress_skin_status_left);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_skin_status_left");
         progressBar.setProgress((int)result.getGoldenRatio());
      }

      // The right column repeats the left-column steps with result 2 and the *_right views.
      result = this.beautyResult2;
      if(result != null) {
         TextView textView = (TextView)this.findViewById(R$id.tv_two);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_two");
         textView.setText(String.valueOf((int)result.getMark()) + "  ");
         textView = (TextView)this.findViewById(R$id.tv_eye_right);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_eye_right");
         textView.setText(String.valueOf((int)result.getEye()));
         textView = (TextView)this.findViewById(R$id.tv_mouth_right);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_mouth_right");
         textView.setText(String.valueOf((int)result.getMouth()));
         textView = (TextView)this.findViewById(R$id.tv_nose_right);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_nose_right");
         textView.setText(String.valueOf((int)result.getNose()));
         textView = (TextView)this.findViewById(R$id.tv_smile_right);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_smile_right");
         textView.setText(String.valueOf(result.getSmile()));
         textView = (TextView)this.findViewById(R$id.tv_skin_status_right);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_skin_status_right");
         textView.setText(String.valueOf((int)result.getGoldenRatio()));
         progressBar = (ProgressBar)this.findViewById(R$id.progress_eye_right);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_eye_right");
         progressBar.setProgress((int)result.getEye());
         progressBar = (ProgressBar)this.findViewById(R$id.progress_mouth_right);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_mouth_right");
         progressBar.setProgress((int)result.getMouth());
         progressBar = (ProgressBar)this.findViewById(R$id.progress_nose_right);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_nose_right");
         progressBar.setProgress((int)result.getNose());
         progressBar = (ProgressBar)this.findViewById(R$id.progress_smile_right);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_smile_right");
         progressBar.setProgress(result.getSmile());
         progressBar = (ProgressBar)this.findViewById(R$id.progress_skin_status_right);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_skin_status_right");
         progressBar.setProgress((int)result.getGoldenRatio());
      }

   }

   /**
    * Both listeners log an analytics event with the host activity before navigating.
    */
   public final void initListeners() {
      ((ImageView)this.findViewById(R$id.iv_toolbar_left)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MobclickAgent.onEvent(BeautyDetailsFragment.getHostActivity(BeautyDetailsFragment.this), "beauty_details_back");
            // Pops back to MainFragment; the false argument keeps MainFragment itself on the
            // stack.
            BeautyDetailsFragment.this.popTo(MainFragment.class, false);
         }
      });
      ((ImageView)this.findViewById(R$id.iv_again)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MobclickAgent.onEvent(BeautyDetailsFragment.getHostActivity(BeautyDetailsFragment.this), "beauty_details_again");
            // Starts a fresh selection screen with both arguments null.
            BeautyDetailsFragment.this.start(BeautySelectFragment.Companion.newInstance(null, null));
         }
      });
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_beauty_details;
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      super.initData(savedInstanceState);
      this.showResults();
      this.initListeners();
   }

   @Override
   public boolean onBackPressedSupport() {
      // Logs the same event and pops to the same target as the toolbar back button. Returning true
      // marks the back press as handled.
      MobclickAgent.onEvent(this._mActivity, "beauty_details_back");
      this.popTo(MainFragment.class, false);
      return true;
   }

   @Override
   public void onFragmentVisible() {
   }

   @Override
   public void onDestroyView() {
      if(this.headBitmap1 != null) {
         Bitmap bitmap = this.headBitmap1;
         Boolean recycled = bitmap != null?Boolean.valueOf(bitmap.isRecycled()):null;
         if(recycled == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         if(!recycled.booleanValue()) {
            bitmap = this.headBitmap1;
            if(bitmap != null) {
               bitmap.recycle();
            }

            this.headBitmap1 = null;
         }
      }

      if(this.headBitmap2 != null) {
         Bitmap bitmap = this.headBitmap2;
         Boolean recycled = bitmap != null?Boolean.valueOf(bitmap.isRecycled()):null;
         if(recycled == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         if(!recycled.booleanValue()) {
            bitmap = this.headBitmap2;
            if(bitmap != null) {
               bitmap.recycle();
            }

            this.headBitmap2 = null;
         }
      }

      // Clearing the cache after the view is destroyed stops later lookups from returning views of
      // the old layout.
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      super.initView(savedInstanceState);
      // Shows a reward ad. When it is closed, the callback pops back to MainFragment.
      AdController.getInstance().showAward(this._mActivity, new AdCallback() {
         @Override
         public final void onClosed() {
            BeautyDetailsFragment.this.popTo(MainFragment.class, false);
         }
      });
      ((ImageView)this.findViewById(R$id.iv_toolbar_left)).setImageResource(R.drawable.ic_back);
      TextView titleView = (TextView)this.findViewById(R$id.tv_toolbar_title);
      Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_toolbar_title");
      titleView.setText(this.getString(R.string.beauty_contest));
      // Each head bitmap is circle-cropped by Glide into its CircleImageView.
      Glide.with(this).asBitmap().load(this.headBitmap1).transform(new CircleCrop()).into((CircleImageView)this.findViewById(R$id.iv_head1));
      Glide.with(this).asBitmap().load(this.headBitmap2).transform(new CircleCrop()).into((CircleImageView)this.findViewById(R$id.iv_head2));
   }

   /**
    * Does nothing if findViewById has never created the cache.
    */
   public void clearViewCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   // Looks views up by id once and keeps them until clearViewCache()
   public View findViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         View root = this.getView();
         // Before the view exists or after it is gone, this returns null and caches nothing.
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         // A lookup that finds no view stores null, which reads as a miss, so that id is searched
         // again on the next call.
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   // Gives the click listeners access to the host activity
   public static final SupportActivity getHostActivity(BeautyDetailsFragment fragment) {
      return fragment._mActivity;
   }

   public static final class Companion {
      public final BeautyDetailsFragment newInstance(Bitmap headBitmap1, Bitmap headBitmap2, BeautyResultBean beautyResultBean1, BeautyResultBean beautyResultBean2) {
         // Both results must be non-null. The bitmaps may be null and are kept in fields rather
         // than in the Bundle.
         Intrinsics.checkParameterIsNotNull(beautyResultBean1, "beautyResultBean1");
         Intrinsics.checkParameterIsNotNull(beautyResultBean2, "beautyResultBean2");
         BeautyDetailsFragment fragment = new BeautyDetailsFragment(headBitmap1, headBitmap2);
         Bundle bundle = new Bundle();
         bundle.putSerializable("beauty1", beautyResultBean1);
         bundle.putSerializable("beauty2", beautyResultBean2);
         fragment.setArguments(bundle);

         return fragment;
      }

      public Companion() {
      }

      /**
       * Extra constructor that only delegates to the no-argument one.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
