/*
 * Gives typed, non-null references to the views of the fragment_top layout, so callers need no
 * lookups or casts of their own. Both inflate overloads end in bind. The one-argument form
 * delegates with no parent. The three-argument form inflates against the parent without attaching,
 * attaches only when asked, and passes the inflated root on. bind looks up every required child by
 * id in a fixed order and stops at the first absent one, throwing with that view's resource name;
 * only when all are found does it build the instance. Each reference is final after construction,
 * so the object holds no mutable state.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.seldedex.ma2.R;

/**
 * A view binding inflated for {@code R.layout.fragment_top}.
 */
public final class FragmentTopBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this exact object: the view
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a value that bind has already
   * checked for null, so reading any of them after bind returns needs no null check. A field's
   * declared type is the type bind assigns its lookup to. If the layout holds a view of another
   * class under that id, the assignment fails with ClassCastException inside bind.
   */
  @NonNull
  public final ImageView btnAddPickupPlayer;

  @NonNull
  public final ImageButton btnCoupon;

  @NonNull
  public final ImageButton btnEvent;

  @NonNull
  public final ImageButton btnGame;

  @NonNull
  public final ImageView btnLionStore;

  /**
   * Declared as TextView, so the view under btn_participating_players in the layout must be a
   * TextView or a subclass of it. The same holds for btnPlayerDirectory below.
   */
  @NonNull
  public final TextView btnParticipatingPlayers;

  @NonNull
  public final TextView btnPlayerDirectory;

  @NonNull
  public final ImageButton btnSchedule;

  @NonNull
  public final ImageView btnTicket;

  /**
   * Container fields such as this one give access to the group itself. bind finds them the same
   * way as single views, by id within rootView's hierarchy.
   */
  @NonNull
  public final ConstraintLayout clLoginFreeMember;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final LinearLayout clNewItemContent;

  @NonNull
  public final ConstraintLayout clNewsContent;

  @NonNull
  public final ConstraintLayout clPickUpPlayerContent;

  @NonNull
  public final ImageView imgPickupPlayer;

  @NonNull
  public final ImageView imgStanding;

  @NonNull
  public final ImageView imgTitleNew;

  @NonNull
  public final LinearLayout indicatorBottomBanner;

  @NonNull
  public final LinearLayout indicatorPickUpPlayer;

  @NonNull
  public final LinearLayout indicatorTopBanner;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final LinearLayout llPickUpPlayerEmpty;

  @NonNull
  public final LinearLayout llStandingTitle;

  @NonNull
  public final ImageView newItemTitle;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final RecyclerView rcvBottomBanner;

  @NonNull
  public final RecyclerView rcvNew;

  @NonNull
  public final RecyclerView rcvPickupPlayer;

  @NonNull
  public final RecyclerView rcvRankingTable;

  @NonNull
  public final RecyclerView rcvTopBanner;

  @NonNull
  public final RelativeLayout rlLoginPaidMember;

  /**
   * Declared as plain View, so any view class under the separator id satisfies the lookup, but
   * narrower methods are unavailable without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View splitViewTitleNews;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvLoginFreeMember;

  @NonNull
  public final TextView tvLpt;

  @NonNull
  public final TextView tvMyPage;

  @NonNull
  public final TextView tvNewsError;

  @NonNull
  public final TextView tvPickupPlayerError;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRankingError;

  @NonNull
  public final TextView tvSeeMoreNew;

  @NonNull
  public final TextView tvStage;

  /**
   * Last field and last lookup in bind, so its absence is reported only when all 52 lookups before
   * it have succeeded.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind. The parameter order matches the argument list at
   * the end of bind. Many parameters share a type, so a swapped argument would compile and bind
   * the wrong view without any error.
   */
  private FragmentTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAddPickupPlayer,
      @NonNull ImageButton btnCoupon, @NonNull ImageButton btnEvent, @NonNull ImageButton btnGame,
      @NonNull ImageView btnLionStore, @NonNull TextView btnParticipatingPlayers,
      @NonNull TextView btnPlayerDirectory, @NonNull ImageButton btnSchedule,
      @NonNull ImageView btnTicket, @NonNull ConstraintLayout clLoginFreeMember,
      @NonNull ConstraintLayout clLogout, @NonNull LinearLayout clNewItemContent,
      @NonNull ConstraintLayout clNewsContent, @NonNull ConstraintLayout clPickUpPlayerContent,
      @NonNull ImageView imgPickupPlayer, @NonNull ImageView imgStanding,
      @NonNull ImageView imgTitleNew, @NonNull LinearLayout indicatorBottomBanner,
      @NonNull LinearLayout indicatorPickUpPlayer, @NonNull LinearLayout indicatorTopBanner,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivInstagram, @NonNull ImageView ivLine,
      @NonNull ImageView ivMedia, @NonNull ImageView ivRank, @NonNull ImageView ivUser,
      @NonNull ImageView ivX, @NonNull ImageView ivYoutube,
      @NonNull LinearLayout llPickUpPlayerEmpty, @NonNull LinearLayout llStandingTitle,
      @NonNull ImageView newItemTitle, @NonNull Button nextButton, @NonNull Button previousButton,
      @NonNull RecyclerView rcvBottomBanner, @NonNull RecyclerView rcvNew,
      @NonNull RecyclerView rcvPickupPlayer, @NonNull RecyclerView rcvRankingTable,
      @NonNull RecyclerView rcvTopBanner, @NonNull RelativeLayout rlLoginPaidMember,
      @NonNull View separator, @NonNull View splitViewTitleNews, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvLoginFreeMember, @NonNull TextView tvLpt,
      @NonNull TextView tvMyPage, @NonNull TextView tvNewsError,
      @NonNull TextView tvPickupPlayerError, @NonNull TextView tvPoint,
      @NonNull TextView tvRankingError, @NonNull TextView tvSeeMoreNew, @NonNull TextView tvStage,
      @NonNull ViewPager2 viewPager) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind having
    // tested each value before calling here.
    this.rootView = rootView;
    this.btnAddPickupPlayer = btnAddPickupPlayer;
    this.btnCoupon = btnCoupon;
    this.btnEvent = btnEvent;
    this.btnGame = btnGame;
    this.btnLionStore = btnLionStore;
    this.btnParticipatingPlayers = btnParticipatingPlayers;
    this.btnPlayerDirectory = btnPlayerDirectory;
    this.btnSchedule = btnSchedule;
    this.btnTicket = btnTicket;
    this.clLoginFreeMember = clLoginFreeMember;
    this.clLogout = clLogout;
    this.clNewItemContent = clNewItemContent;
    this.clNewsContent = clNewsContent;
    this.clPickUpPlayerContent = clPickUpPlayerContent;
    this.imgPickupPlayer = imgPickupPlayer;
    this.imgStanding = imgStanding;
    this.imgTitleNew = imgTitleNew;
    this.indicatorBottomBanner = indicatorBottomBanner;
    this.indicatorPickUpPlayer = indicatorPickUpPlayer;
    this.indicatorTopBanner = indicatorTopBanner;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivLine = ivLine;
    this.ivMedia = ivMedia;
    this.ivRank = ivRank;
    this.ivUser = ivUser;
    this.ivX = ivX;
    this.ivYoutube = ivYoutube;
    this.llPickUpPlayerEmpty = llPickUpPlayerEmpty;
    this.llStandingTitle = llStandingTitle;
    this.newItemTitle = newItemTitle;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.rcvBottomBanner = rcvBottomBanner;
    this.rcvNew = rcvNew;
    this.rcvPickupPlayer = rcvPickupPlayer;
    this.rcvRankingTable = rcvRankingTable;
    this.rcvTopBanner = rcvTopBanner;
    this.rlLoginPaidMember = rlLoginPaidMember;
    this.separator = separator;
    this.splitViewTitleNews = splitViewTitleNews;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvLoginFreeMember = tvLoginFreeMember;
    this.tvLpt = tvLpt;
    this.tvMyPage = tvMyPage;
    this.tvNewsError = tvNewsError;
    this.tvPickupPlayerError = tvPickupPlayerError;
    this.tvPoint = tvPoint;
    this.tvRankingError = tvRankingError;
    this.tvSeeMoreNew = tvSeeMoreNew;
    this.tvStage = tvStage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding.getRoot with the narrower ConstraintLayout return type. It returns the
    // same object bind received, so when inflating without attaching, the caller must add this
    // view to a hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout_
    // attributes on the root element of fragment_top are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to that parent, but attach is
    // always false here. When LayoutInflater attaches, it returns the parent instead of the
    // inflated view, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_top, parent, false);
    // Attaching is done here by hand instead. A true flag with a null parent fails at
    // parent.addView with NullPointerException, so callers asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so any missing view surfaces as the exception from bind, after
    // inflation and any attaching have already happened.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds the required ids, not only one just inflated by this
   * class, and fails fast on the first absent one.
   */
  @NonNull
  public static FragmentTopBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block gives every failed lookup one shared exit. A break skips the remaining
    // lookups and the return, and lands on the error code after the block with id still holding
    // the id that was not found.
    missingId: {
      // id is set before each lookup, so it names the view being sought whenever a break occurs.
      // For example, if btn_add_pickup_player is present but btn_coupon is not, the break at the
      // second check leaves id equal to R.id.btn_coupon, and the message names btn_coupon.
      id = R.id.btn_add_pickup_player;
      ImageView btnAddPickupPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPickupPlayer == null) {
        break missingId;
      }

      // Lookups run in this fixed order, which also sets the priority of error reports. When
      // several views are missing, only the earliest in this sequence is named, so fixing one may
      // reveal the next on the following run.
      id = R.id.btn_coupon;
      ImageButton btnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.btn_event;
      ImageButton btnEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnEvent == null) {
        break missingId;
      }

      id = R.id.btn_game;
      ImageButton btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.btn_lion_store;
      ImageView btnLionStore = ViewBindings.findChildViewById(rootView, id);
      if (btnLionStore == null) {
        break missingId;
      }

      id = R.id.btn_participating_players;
      TextView btnParticipatingPlayers = ViewBindings.findChildViewById(rootView, id);
      if (btnParticipatingPlayers == null) {
        break missingId;
      }

      id = R.id.btn_player_directory;
      TextView btnPlayerDirectory = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerDirectory == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      ImageButton btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.btn_ticket;
      ImageView btnTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnTicket == null) {
        break missingId;
      }

      // From here some ids use camelCase, while the earlier ones use underscores. Each R.id
      // constant must match the name in the layout exactly, and renaming an id there changes the
      // constant this line needs.
      id = R.id.clLoginFreeMember;
      ConstraintLayout clLoginFreeMember = ViewBindings.findChildViewById(rootView, id);
      if (clLoginFreeMember == null) {
        break missingId;
      }

      id = R.id.clLogout;
      ConstraintLayout clLogout = ViewBindings.findChildViewById(rootView, id);
      if (clLogout == null) {
        break missingId;
      }

      id = R.id.clNewItemContent;
      LinearLayout clNewItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clNewItemContent == null) {
        break missingId;
      }

      id = R.id.clNewsContent;
      ConstraintLayout clNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (clNewsContent == null) {
        break missingId;
      }

      id = R.id.clPickUpPlayerContent;
      ConstraintLayout clPickUpPlayerContent = ViewBindings.findChildViewById(rootView, id);
      if (clPickUpPlayerContent == null) {
        break missingId;
      }

      id = R.id.img_pickup_player;
      ImageView imgPickupPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgPickupPlayer == null) {
        break missingId;
      }

      id = R.id.img_standing;
      ImageView imgStanding = ViewBindings.findChildViewById(rootView, id);
      if (imgStanding == null) {
        break missingId;
      }

      id = R.id.img_title_new;
      ImageView imgTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleNew == null) {
        break missingId;
      }

      id = R.id.indicator_bottom_banner;
      LinearLayout indicatorBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBottomBanner == null) {
        break missingId;
      }

      id = R.id.indicatorPickUpPlayer;
      LinearLayout indicatorPickUpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPickUpPlayer == null) {
        break missingId;
      }

      id = R.id.indicator_top_banner;
      LinearLayout indicatorTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTopBanner == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      ImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivMedia;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ivX;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.ivYoutube;
      ImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = R.id.llPickUpPlayerEmpty;
      LinearLayout llPickUpPlayerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llPickUpPlayerEmpty == null) {
        break missingId;
      }

      id = R.id.llStandingTitle;
      LinearLayout llStandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (llStandingTitle == null) {
        break missingId;
      }

      id = R.id.new_item_title;
      ImageView newItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (newItemTitle == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.rcv_bottom_banner;
      RecyclerView rcvBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (rcvBottomBanner == null) {
        break missingId;
      }

      id = R.id.rcv_new;
      RecyclerView rcvNew = ViewBindings.findChildViewById(rootView, id);
      if (rcvNew == null) {
        break missingId;
      }

      id = R.id.rcv_pickup_player;
      RecyclerView rcvPickupPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rcvPickupPlayer == null) {
        break missingId;
      }

      id = R.id.rcv_ranking_table;
      RecyclerView rcvRankingTable = ViewBindings.findChildViewById(rootView, id);
      if (rcvRankingTable == null) {
        break missingId;
      }

      id = R.id.rcv_top_banner;
      RecyclerView rcvTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (rcvTopBanner == null) {
        break missingId;
      }

      id = R.id.rlLoginPaidMember;
      RelativeLayout rlLoginPaidMember = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginPaidMember == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.splitViewTitleNews;
      View splitViewTitleNews = ViewBindings.findChildViewById(rootView, id);
      if (splitViewTitleNews == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLoginFreeMember;
      TextView tvLoginFreeMember = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginFreeMember == null) {
        break missingId;
      }

      id = R.id.tv_lpt;
      TextView tvLpt = ViewBindings.findChildViewById(rootView, id);
      if (tvLpt == null) {
        break missingId;
      }

      id = R.id.tv_my_page;
      TextView tvMyPage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPage == null) {
        break missingId;
      }

      id = R.id.tvNewsError;
      TextView tvNewsError = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsError == null) {
        break missingId;
      }

      id = R.id.tvPickupPlayerError;
      TextView tvPickupPlayerError = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupPlayerError == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvRankingError;
      TextView tvRankingError = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingError == null) {
        break missingId;
      }

      id = R.id.tv_see_more_new;
      TextView tvSeeMoreNew = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreNew == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      TextView tvStage = ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      // Final null check before construction; passing it means every one of the 53 required views
      // was found.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 53 lookups returned non-null. The root itself is cast here, after
      // the lookups, so a root that is not a ConstraintLayout throws ClassCastException only once
      // every child was found.
      return new FragmentTopBinding((ConstraintLayout) rootView, btnAddPickupPlayer, btnCoupon,
          btnEvent, btnGame, btnLionStore, btnParticipatingPlayers, btnPlayerDirectory,
          btnSchedule, btnTicket, clLoginFreeMember, clLogout, clNewItemContent, clNewsContent,
          clPickUpPlayerContent, imgPickupPlayer, imgStanding, imgTitleNew, indicatorBottomBanner,
          indicatorPickUpPlayer, indicatorTopBanner, ivFacebook, ivInstagram, ivLine, ivMedia,
          ivRank, ivUser, ivX, ivYoutube, llPickUpPlayerEmpty, llStandingTitle, newItemTitle,
          nextButton, previousButton, rcvBottomBanner, rcvNew, rcvPickupPlayer,
          rcvRankingTable, rcvTopBanner, rlLoginPaidMember, separator, splitViewTitleNews,
          tabLayout, toolbar, tvLoginFreeMember, tvLpt, tvMyPage, tvNewsError,
          tvPickupPlayerError, tvPoint, tvRankingError, tvSeeMoreNew, tvStage, viewPager);
    }
    // Runs only after a break. getResourceName turns the id into its full package:type/entry name
    // using the resources of the root's context. For an id those resources don't know, it throws
    // Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is the sole failure signal for a missing
    // view. Nothing is returned, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
