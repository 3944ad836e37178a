/*
 * Maps this module's layout resources to their binding classes and back, so a data binding lookup
 * can turn a tagged root view into the matching binding object. getDataBinder first translates a
 * layout resource id through INTERNAL_LAYOUT_ID_LOOKUP into a small local key. The switch then
 * picks the case for that key, and the view's tag string must match that layout's expected tag
 * before the binding is built. getLayoutId runs the reverse path from tag string to resource id,
 * and convertBrIdToString turns a binding variable id into its name. The three tables and the
 * switch share one list of forty layouts and must be kept in step, while collectDependencies names
 * the mappers of other modules.
 */
package com.caltenex.kjshenqi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltenex.kjshenqi.databinding.ActivityChatReportBindingImpl;
import com.caltenex.kjshenqi.databinding.ActivityExchangeShopBindingImpl;
import com.caltenex.kjshenqi.databinding.ActivityMainFaceChangeBindingImpl;
import com.caltenex.kjshenqi.databinding.ActivityOpenVipCentreBindingImpl;
import com.caltenex.kjshenqi.databinding.ActivityRedEnvelopeRewardBindingImpl;
import com.caltenex.kjshenqi.databinding.ActivityRedEnvelopesChatBindingImpl;
import com.caltenex.kjshenqi.databinding.ActivityTurntableLotteryBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogCancelAccountBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogDebrisCoinPetBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogDebrisComposeBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogExchangeDebrisBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogFaceChangeBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogFigureChangeBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogGetComposeBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogLifeOfPetBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogMoreCoinBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogMoreDebrisBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogOpenVipBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogPetRewardBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogQqGroupListBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogRedCoverBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogRedEnvelopeBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogRedEnvelopeCoverBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogRedEnvelopeWelcomeBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogSignInBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogSignInRewardBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogTurntableLotteryRewardBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogTurntableLotteryRuleBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogUserHeadBottomBindingImpl;
import com.caltenex.kjshenqi.databinding.DialogVipRewardBindingImpl;
import com.caltenex.kjshenqi.databinding.FragmentDebrisShopCoinPetBindingImpl;
import com.caltenex.kjshenqi.databinding.FragmentDebrisShopOrdinaryBindingImpl;
import com.caltenex.kjshenqi.databinding.FragmentDebrisShopUniversalBindingImpl;
import com.caltenex.kjshenqi.databinding.FragmentFaceChangeHomeBindingImpl;
import com.caltenex.kjshenqi.databinding.FragmentHomeAmusementParkBindingImpl;
import com.caltenex.kjshenqi.databinding.FragmentInterestFaceChangeBindingImpl;
import com.caltenex.kjshenqi.databinding.FragmentOpenVipMonthlyBindingImpl;
import com.caltenex.kjshenqi.databinding.FragmentOpenVipPermanentBindingImpl;
import com.caltenex.kjshenqi.databinding.ItemQqGroupBindingImpl;
import com.caltenex.kjshenqi.databinding.ItemRedCoverBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers layout and variable lookups for this module only. Each lookup returns null or 0 for
 * input it has no entry for, which marks that input as not handled by this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout keys run from 1 to 40 with no gaps or repeats. They start at 1 because
   * SparseIntArray.get yields 0 for a missing key, and getDataBinder treats 0 as a layout it does
   * not handle. A new layout needs an unused positive key here, a put in the static block, a case
   * in the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCHATREPORT = 1;

  private static final int LAYOUT_ACTIVITYEXCHANGESHOP = 2;

  private static final int LAYOUT_ACTIVITYMAINFACECHANGE = 3;

  private static final int LAYOUT_ACTIVITYOPENVIPCENTRE = 4;

  private static final int LAYOUT_ACTIVITYREDENVELOPEREWARD = 5;

  private static final int LAYOUT_ACTIVITYREDENVELOPESCHAT = 6;

  private static final int LAYOUT_ACTIVITYTURNTABLELOTTERY = 7;

  private static final int LAYOUT_DIALOGCANCELACCOUNT = 8;

  private static final int LAYOUT_DIALOGDEBRISCOINPET = 9;

  private static final int LAYOUT_DIALOGDEBRISCOMPOSE = 10;

  private static final int LAYOUT_DIALOGEXCHANGEDEBRIS = 11;

  private static final int LAYOUT_DIALOGFACECHANGE = 12;

  private static final int LAYOUT_DIALOGFIGURECHANGE = 13;

  private static final int LAYOUT_DIALOGGETCOMPOSE = 14;

  private static final int LAYOUT_DIALOGLIFEOFPET = 15;

  private static final int LAYOUT_DIALOGMORECOIN = 16;

  private static final int LAYOUT_DIALOGMOREDEBRIS = 17;

  private static final int LAYOUT_DIALOGOPENVIP = 18;

  private static final int LAYOUT_DIALOGPETREWARD = 19;

  private static final int LAYOUT_DIALOGQQGROUPLIST = 20;

  private static final int LAYOUT_DIALOGREDCOVER = 21;

  private static final int LAYOUT_DIALOGREDENVELOPE = 22;

  private static final int LAYOUT_DIALOGREDENVELOPECOVER = 23;

  private static final int LAYOUT_DIALOGREDENVELOPEWELCOME = 24;

  private static final int LAYOUT_DIALOGSIGNIN = 25;

  private static final int LAYOUT_DIALOGSIGNINREWARD = 26;

  private static final int LAYOUT_DIALOGTURNTABLELOTTERYREWARD = 27;

  private static final int LAYOUT_DIALOGTURNTABLELOTTERYRULE = 28;

  private static final int LAYOUT_DIALOGUSERHEADBOTTOM = 29;

  private static final int LAYOUT_DIALOGVIPREWARD = 30;

  private static final int LAYOUT_FRAGMENTDEBRISSHOPCOINPET = 31;

  private static final int LAYOUT_FRAGMENTDEBRISSHOPORDINARY = 32;

  private static final int LAYOUT_FRAGMENTDEBRISSHOPUNIVERSAL = 33;

  private static final int LAYOUT_FRAGMENTFACECHANGEHOME = 34;

  private static final int LAYOUT_FRAGMENTHOMEAMUSEMENTPARK = 35;

  private static final int LAYOUT_FRAGMENTINTERESTFACECHANGE = 36;

  private static final int LAYOUT_FRAGMENTOPENVIPMONTHLY = 37;

  private static final int LAYOUT_FRAGMENTOPENVIPPERMANENT = 38;

  private static final int LAYOUT_ITEMQQGROUP = 39;

  /**
   * This is the highest key, and the SparseIntArray capacity of 40 below matches this count;
   * SparseIntArray grows if more entries are put.
   */
  private static final int LAYOUT_ITEMREDCOVER = 40;

  /**
   * Keyed by the R.layout resource id and valued by the local keys above. It is declared before
   * the static block so that it already exists when the puts run, since static initializers
   * execute in source order.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Each put pairs one resource id with one key. If two layouts shared a key, the switch would
    // build the wrong binding for one of them. A layout left out of this block gets null from
    // getDataBinder even if it has a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.activity_chat_report, LAYOUT_ACTIVITYCHATREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.activity_exchange_shop, LAYOUT_ACTIVITYEXCHANGESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.activity_main_face_change, LAYOUT_ACTIVITYMAINFACECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.activity_open_vip_centre, LAYOUT_ACTIVITYOPENVIPCENTRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.activity_red_envelope_reward, LAYOUT_ACTIVITYREDENVELOPEREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.activity_red_envelopes_chat, LAYOUT_ACTIVITYREDENVELOPESCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.activity_turntable_lottery, LAYOUT_ACTIVITYTURNTABLELOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_cancel_account, LAYOUT_DIALOGCANCELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_debris_coin_pet, LAYOUT_DIALOGDEBRISCOINPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_debris_compose, LAYOUT_DIALOGDEBRISCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_exchange_debris, LAYOUT_DIALOGEXCHANGEDEBRIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_face_change, LAYOUT_DIALOGFACECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_figure_change, LAYOUT_DIALOGFIGURECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_get_compose, LAYOUT_DIALOGGETCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_life_of_pet, LAYOUT_DIALOGLIFEOFPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_more_coin, LAYOUT_DIALOGMORECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_more_debris, LAYOUT_DIALOGMOREDEBRIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_open_vip, LAYOUT_DIALOGOPENVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_pet_reward, LAYOUT_DIALOGPETREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_qq_group_list, LAYOUT_DIALOGQQGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_red_cover, LAYOUT_DIALOGREDCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_red_envelope, LAYOUT_DIALOGREDENVELOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_red_envelope_cover, LAYOUT_DIALOGREDENVELOPECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_red_envelope_welcome, LAYOUT_DIALOGREDENVELOPEWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_sign_in, LAYOUT_DIALOGSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_sign_in_reward, LAYOUT_DIALOGSIGNINREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_turntable_lottery_reward, LAYOUT_DIALOGTURNTABLELOTTERYREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_turntable_lottery_rule, LAYOUT_DIALOGTURNTABLELOTTERYRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_user_head_bottom, LAYOUT_DIALOGUSERHEADBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.dialog_vip_reward, LAYOUT_DIALOGVIPREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.fragment_debris_shop_coin_pet, LAYOUT_FRAGMENTDEBRISSHOPCOINPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.fragment_debris_shop_ordinary, LAYOUT_FRAGMENTDEBRISSHOPORDINARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.fragment_debris_shop_universal, LAYOUT_FRAGMENTDEBRISSHOPUNIVERSAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.fragment_face_change_home, LAYOUT_FRAGMENTFACECHANGEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.fragment_home_amusement_park, LAYOUT_FRAGMENTHOMEAMUSEMENTPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.fragment_interest_face_change, LAYOUT_FRAGMENTINTERESTFACECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.fragment_open_vip_monthly, LAYOUT_FRAGMENTOPENVIPMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.fragment_open_vip_permanent, LAYOUT_FRAGMENTOPENVIPPERMANENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.item_qq_group, LAYOUT_ITEMQQGROUP);
    // This is the last entry, and the 40 puts match both the key range and the 40 tags in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltenex.kjshenqi.R.layout.item_red_cover, LAYOUT_ITEMREDCOVER);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. For example,
   * R.layout.dialog_sign_in gives key 25 and the switch reaches LAYOUT_DIALOGSIGNIN. If the view's
   * tag equals "layout/dialog_sign_in_0", a new DialogSignInBindingImpl wraps the view. With any
   * other tag the method throws IllegalArgumentException naming the layout and the tag it
   * received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module, or any id not put above, comes back as the SparseIntArray
    // default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts are checked further. For key 0 the method skips the tag test and falls
    // through to return null, so an untagged view from an unknown layout does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only; the switch compares it with one fixed string per
      // layout.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is rejected with an exception instead of
      // returning null, so it never reaches the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts exactly one tag, the layout name between "layout/" and "_0". Because
      // equals is called on the string constant, a tag of another type, such as an Integer, just
      // fails the match and reaches the throw, with no ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHATREPORT: {
          if ("layout/activity_chat_report_0".equals(tag)) {
            return new ActivityChatReportBindingImpl(component, view);
          }
          // Throwing here, instead of returning null, ends the lookup with an error when the
          // layout is known but its tag is not the expected one.
          throw new IllegalArgumentException("The tag for activity_chat_report is invalid. Received: " + tag);
        }
        // Each remaining case follows the same pattern. Only the tag string, the layout name in
        // the message and the binding class change.
        case  LAYOUT_ACTIVITYEXCHANGESHOP: {
          if ("layout/activity_exchange_shop_0".equals(tag)) {
            return new ActivityExchangeShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINFACECHANGE: {
          if ("layout/activity_main_face_change_0".equals(tag)) {
            return new ActivityMainFaceChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_face_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENVIPCENTRE: {
          if ("layout/activity_open_vip_centre_0".equals(tag)) {
            return new ActivityOpenVipCentreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_vip_centre is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDENVELOPEREWARD: {
          if ("layout/activity_red_envelope_reward_0".equals(tag)) {
            return new ActivityRedEnvelopeRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_red_envelope_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDENVELOPESCHAT: {
          if ("layout/activity_red_envelopes_chat_0".equals(tag)) {
            return new ActivityRedEnvelopesChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_red_envelopes_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTURNTABLELOTTERY: {
          if ("layout/activity_turntable_lottery_0".equals(tag)) {
            return new ActivityTurntableLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_turntable_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCANCELACCOUNT: {
          if ("layout/dialog_cancel_account_0".equals(tag)) {
            return new DialogCancelAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cancel_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEBRISCOINPET: {
          if ("layout/dialog_debris_coin_pet_0".equals(tag)) {
            return new DialogDebrisCoinPetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_debris_coin_pet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEBRISCOMPOSE: {
          if ("layout/dialog_debris_compose_0".equals(tag)) {
            return new DialogDebrisComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_debris_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCHANGEDEBRIS: {
          if ("layout/dialog_exchange_debris_0".equals(tag)) {
            return new DialogExchangeDebrisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange_debris is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFACECHANGE: {
          if ("layout/dialog_face_change_0".equals(tag)) {
            return new DialogFaceChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_face_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFIGURECHANGE: {
          if ("layout/dialog_figure_change_0".equals(tag)) {
            return new DialogFigureChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_figure_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGETCOMPOSE: {
          if ("layout/dialog_get_compose_0".equals(tag)) {
            return new DialogGetComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_get_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIFEOFPET: {
          if ("layout/dialog_life_of_pet_0".equals(tag)) {
            return new DialogLifeOfPetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_life_of_pet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORECOIN: {
          if ("layout/dialog_more_coin_0".equals(tag)) {
            return new DialogMoreCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOREDEBRIS: {
          if ("layout/dialog_more_debris_0".equals(tag)) {
            return new DialogMoreDebrisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_debris is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENVIP: {
          if ("layout/dialog_open_vip_0".equals(tag)) {
            return new DialogOpenVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPETREWARD: {
          if ("layout/dialog_pet_reward_0".equals(tag)) {
            return new DialogPetRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pet_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQQGROUPLIST: {
          if ("layout/dialog_qq_group_list_0".equals(tag)) {
            return new DialogQqGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_qq_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDCOVER: {
          if ("layout/dialog_red_cover_0".equals(tag)) {
            return new DialogRedCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDENVELOPE: {
          if ("layout/dialog_red_envelope_0".equals(tag)) {
            return new DialogRedEnvelopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelope is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDENVELOPECOVER: {
          if ("layout/dialog_red_envelope_cover_0".equals(tag)) {
            return new DialogRedEnvelopeCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelope_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDENVELOPEWELCOME: {
          if ("layout/dialog_red_envelope_welcome_0".equals(tag)) {
            return new DialogRedEnvelopeWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelope_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNIN: {
          if ("layout/dialog_sign_in_0".equals(tag)) {
            return new DialogSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNINREWARD: {
          if ("layout/dialog_sign_in_reward_0".equals(tag)) {
            return new DialogSignInRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_in_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTURNTABLELOTTERYREWARD: {
          if ("layout/dialog_turntable_lottery_reward_0".equals(tag)) {
            return new DialogTurntableLotteryRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_turntable_lottery_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTURNTABLELOTTERYRULE: {
          if ("layout/dialog_turntable_lottery_rule_0".equals(tag)) {
            return new DialogTurntableLotteryRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_turntable_lottery_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERHEADBOTTOM: {
          if ("layout/dialog_user_head_bottom_0".equals(tag)) {
            return new DialogUserHeadBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_head_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPREWARD: {
          if ("layout/dialog_vip_reward_0".equals(tag)) {
            return new DialogVipRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBRISSHOPCOINPET: {
          if ("layout/fragment_debris_shop_coin_pet_0".equals(tag)) {
            return new FragmentDebrisShopCoinPetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debris_shop_coin_pet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBRISSHOPORDINARY: {
          if ("layout/fragment_debris_shop_ordinary_0".equals(tag)) {
            return new FragmentDebrisShopOrdinaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debris_shop_ordinary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBRISSHOPUNIVERSAL: {
          if ("layout/fragment_debris_shop_universal_0".equals(tag)) {
            return new FragmentDebrisShopUniversalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debris_shop_universal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACECHANGEHOME: {
          if ("layout/fragment_face_change_home_0".equals(tag)) {
            return new FragmentFaceChangeHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face_change_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEAMUSEMENTPARK: {
          if ("layout/fragment_home_amusement_park_0".equals(tag)) {
            return new FragmentHomeAmusementParkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_amusement_park is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERESTFACECHANGE: {
          if ("layout/fragment_interest_face_change_0".equals(tag)) {
            return new FragmentInterestFaceChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interest_face_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENVIPMONTHLY: {
          if ("layout/fragment_open_vip_monthly_0".equals(tag)) {
            return new FragmentOpenVipMonthlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_vip_monthly is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENVIPPERMANENT: {
          if ("layout/fragment_open_vip_permanent_0".equals(tag)) {
            return new FragmentOpenVipPermanentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_vip_permanent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQQGROUP: {
          if ("layout/item_qq_group_0".equals(tag)) {
            return new ItemQqGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_qq_group is invalid. Received: " + tag);
        }
        // This is the last key, 40. Since the switch has a case for every key the lookup can
        // return, no key above 0 leaves the switch without returning or throwing.
        case  LAYOUT_ITEMREDCOVER: {
          if ("layout/item_red_cover_0".equals(tag)) {
            return new ItemRedCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_red_cover is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, for layouts this mapper does not handle. Null here
    // means not handled, not an error.
    return null;
  }

  /**
   * Handles layouts whose root yields several views. A null or empty array gives null at once;
   * otherwise only the tag of views[0] is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the layout lookup, so no tag is read and nothing
    // throws.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method, where key 0 means the layout is not in
    // this module's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The length check above guarantees views[0] is in range
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every key from 1 to 40 the method returns null after the
      // tag check. The tag check still throws when views[0] has no tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder by turning a tag string into the R.layout id it
   * belongs to. For example, "layout/item_red_cover_0" gives R.layout.item_red_cover. Null, an
   * unknown tag, or a tag ending in anything other than the exact "_0" strings listed gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return keeps null away from the map and from the unboxing below.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that nested class's static block. The
    // 40-entry map is therefore built on the first tag lookup and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, because unboxing a missing entry directly
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name; for example, 3 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No bounds check is needed, because SparseArray.get returns null for any id without an entry,
    // including negative ones or ids above 4. That null is passed straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the mappers of the modules this one depends on, in a fixed order. Each call builds a
   * fresh list with fresh mapper instances, so a caller can keep or change the returned list
   * without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This is the base adapters mapper from the androidx data binding library. The next two mapper
    // classes come from other modules on the classpath and must be present there for this method
    // to run.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obnevex.jetpackmvvm.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for binding variable names, indexed by id. As a nested class, it is initialized
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 6 covers the five entries below; SparseArray grows if more are put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to "_all", which androidx data binding uses for a change to every property at
      // once. Ids 1 to 4 are the named variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "vm");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "click");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. Each tag here must be the exact string that
   * the matching case in getDataBinder accepts. Otherwise a view found by its tag would map to a
   * layout whose binding then rejects that same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 40 rounds up to a 64-slot table with a threshold of 48 at the default
     * load factor, so all 40 tags fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Keys are the tag strings, each with the "layout/" prefix and "_0" suffix. Values are the
      // same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so this map leads back to the
      // layout whose switch case accepts the tag.
      sKeys.put("layout/activity_chat_report_0", com.caltenex.kjshenqi.R.layout.activity_chat_report);
      sKeys.put("layout/activity_exchange_shop_0", com.caltenex.kjshenqi.R.layout.activity_exchange_shop);
      sKeys.put("layout/activity_main_face_change_0", com.caltenex.kjshenqi.R.layout.activity_main_face_change);
      sKeys.put("layout/activity_open_vip_centre_0", com.caltenex.kjshenqi.R.layout.activity_open_vip_centre);
      sKeys.put("layout/activity_red_envelope_reward_0", com.caltenex.kjshenqi.R.layout.activity_red_envelope_reward);
      sKeys.put("layout/activity_red_envelopes_chat_0", com.caltenex.kjshenqi.R.layout.activity_red_envelopes_chat);
      sKeys.put("layout/activity_turntable_lottery_0", com.caltenex.kjshenqi.R.layout.activity_turntable_lottery);
      sKeys.put("layout/dialog_cancel_account_0", com.caltenex.kjshenqi.R.layout.dialog_cancel_account);
      sKeys.put("layout/dialog_debris_coin_pet_0", com.caltenex.kjshenqi.R.layout.dialog_debris_coin_pet);
      sKeys.put("layout/dialog_debris_compose_0", com.caltenex.kjshenqi.R.layout.dialog_debris_compose);
      sKeys.put("layout/dialog_exchange_debris_0", com.caltenex.kjshenqi.R.layout.dialog_exchange_debris);
      sKeys.put("layout/dialog_face_change_0", com.caltenex.kjshenqi.R.layout.dialog_face_change);
      sKeys.put("layout/dialog_figure_change_0", com.caltenex.kjshenqi.R.layout.dialog_figure_change);
      sKeys.put("layout/dialog_get_compose_0", com.caltenex.kjshenqi.R.layout.dialog_get_compose);
      sKeys.put("layout/dialog_life_of_pet_0", com.caltenex.kjshenqi.R.layout.dialog_life_of_pet);
      sKeys.put("layout/dialog_more_coin_0", com.caltenex.kjshenqi.R.layout.dialog_more_coin);
      sKeys.put("layout/dialog_more_debris_0", com.caltenex.kjshenqi.R.layout.dialog_more_debris);
      sKeys.put("layout/dialog_open_vip_0", com.caltenex.kjshenqi.R.layout.dialog_open_vip);
      sKeys.put("layout/dialog_pet_reward_0", com.caltenex.kjshenqi.R.layout.dialog_pet_reward);
      sKeys.put("layout/dialog_qq_group_list_0", com.caltenex.kjshenqi.R.layout.dialog_qq_group_list);
      sKeys.put("layout/dialog_red_cover_0", com.caltenex.kjshenqi.R.layout.dialog_red_cover);
      sKeys.put("layout/dialog_red_envelope_0", com.caltenex.kjshenqi.R.layout.dialog_red_envelope);
      sKeys.put("layout/dialog_red_envelope_cover_0", com.caltenex.kjshenqi.R.layout.dialog_red_envelope_cover);
      sKeys.put("layout/dialog_red_envelope_welcome_0", com.caltenex.kjshenqi.R.layout.dialog_red_envelope_welcome);
      sKeys.put("layout/dialog_sign_in_0", com.caltenex.kjshenqi.R.layout.dialog_sign_in);
      sKeys.put("layout/dialog_sign_in_reward_0", com.caltenex.kjshenqi.R.layout.dialog_sign_in_reward);
      sKeys.put("layout/dialog_turntable_lottery_reward_0", com.caltenex.kjshenqi.R.layout.dialog_turntable_lottery_reward);
      sKeys.put("layout/dialog_turntable_lottery_rule_0", com.caltenex.kjshenqi.R.layout.dialog_turntable_lottery_rule);
      sKeys.put("layout/dialog_user_head_bottom_0", com.caltenex.kjshenqi.R.layout.dialog_user_head_bottom);
      sKeys.put("layout/dialog_vip_reward_0", com.caltenex.kjshenqi.R.layout.dialog_vip_reward);
      sKeys.put("layout/fragment_debris_shop_coin_pet_0", com.caltenex.kjshenqi.R.layout.fragment_debris_shop_coin_pet);
      sKeys.put("layout/fragment_debris_shop_ordinary_0", com.caltenex.kjshenqi.R.layout.fragment_debris_shop_ordinary);
      sKeys.put("layout/fragment_debris_shop_universal_0", com.caltenex.kjshenqi.R.layout.fragment_debris_shop_universal);
      sKeys.put("layout/fragment_face_change_home_0", com.caltenex.kjshenqi.R.layout.fragment_face_change_home);
      sKeys.put("layout/fragment_home_amusement_park_0", com.caltenex.kjshenqi.R.layout.fragment_home_amusement_park);
      sKeys.put("layout/fragment_interest_face_change_0", com.caltenex.kjshenqi.R.layout.fragment_interest_face_change);
      sKeys.put("layout/fragment_open_vip_monthly_0", com.caltenex.kjshenqi.R.layout.fragment_open_vip_monthly);
      sKeys.put("layout/fragment_open_vip_permanent_0", com.caltenex.kjshenqi.R.layout.fragment_open_vip_permanent);
      sKeys.put("layout/item_qq_group_0", com.caltenex.kjshenqi.R.layout.item_qq_group);
      // This is the last tag. Like the other 39, it has a matching put in
      // INTERNAL_LAYOUT_ID_LOOKUP and a case in getDataBinder; a layout added to one of the three
      // places needs the other two as well.
      sKeys.put("layout/item_red_cover_0", com.caltenex.kjshenqi.R.layout.item_red_cover);
    }
  }
}
