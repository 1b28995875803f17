/*
 * Turns an Android layout resource id plus its inflated root view into the matching typed binding
 * object, and answers reverse lookups for the data binding framework. A static SparseIntArray maps
 * each R.layout id to a dense internal number from 1 to 245. getDataBinder splits that number into
 * blocks of 50 and calls one of five switch methods. Each switch method checks the root view's tag
 * string and either builds the matching BindingImpl or throws. getLayoutId maps a tag string back
 * to an R.layout id, and convertBrIdToString maps a small integer to a property name. Every table
 * is filled once in a static initializer and is only read afterwards.
 */
package moa.simbest.ha.chinamobile.com.maip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.databinding.AccountLoginLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityAboutUsBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBmDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBmListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBmSubmitBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityDrawNameBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityHlDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityOmDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityOmSubmitBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivitySearchBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivitySfuseListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivitySpscuseListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoSwipeListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityWorkloadEditBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityWorkloadTreeBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityAnddocInfoItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityAppNewsBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityApplicationLoginRecordBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityB2bxsdpCustomBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityB2bzcxyCustomBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailNgmmbBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseTurnAuditBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBmPreviewBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBmPreviewImgBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBmSysPreviewBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCameraMainBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCarDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCarHomeBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCarInfoDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCarSubmitBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCcpnDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCheck2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCheckBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityContactDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityContactSearchBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCoredataDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityDocInfoBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityDocInfoItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityEmptyLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityFragmentAndButtonBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityGuanxinDetail2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityGuanxinDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityGuanxinPreNext2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityGuanxinPreNextBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityIbzSugsubmitBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityIhtPepsubmitBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityIhtSugsubmitBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityLogin2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityLogin3BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityLogin4BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityMainBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityMainOtherUserBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityManagerAppBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityManagerAppshopBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityMeetingDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityMoreApp2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityMoreAppBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityMutiSelectBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityNbfdzCustomBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityNbfdzMysmarttableBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityNetworkSearchBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityNiasfCustomBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityNqrsfxfkMainBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityOmHomeBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityOnlyLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityPicsStartBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityPlanChoosePersonBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityPlanDetail1BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityPlanDetail2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityPlanDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityPlanPreNextBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityRewmpMainBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityRewmpTabVpBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySearchPeopleBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectGroupBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleAnddocBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleAnddocLeaderBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleDocBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleDocLeaderBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySetGestureBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySetGestureLockBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfMainBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySpscDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabInfoVpBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabVpBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabVpDictBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabVpNewBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityThroughDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityThroughPreNextBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTradeDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTradePreNextBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUnbindDevicesBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUnifyproxyDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUrmpChooseBudgetOrBusiness2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUrmpChooseBudgetOrBusinessBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUrmpSearchBudget2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUrmpSearchBudgetBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityVacationInfoBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityVideoStartBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityWsdaBorrowBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityWsdaDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityWsdaTabVpBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityZxsjMainBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AddListbuttonItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AddListbuttonLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.AddRecyckerviewBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.BjmyCrossdataItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.CameraFragTabHomeBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.CameraFragTabUpdataBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragTabVpDealBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentActivityBaseDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentAppBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentBaseDetail2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentBaseDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentCarDaibanBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentCarInfoBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentContactSimbestBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentGuanxinDemandSubmit2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentGuanxinDemandSubmitBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHome2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHome2OtherUserBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHome3BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHomeBtmNewsBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHomeGqBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentMessageSimbestBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentNewContactBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentPersonBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentRewmpQueryBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentRewmpSettingsBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentScheuleBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughCosmicBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughDemandFeedBackBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughDemandSubmit2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughDemandSubmitBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughWorkloadBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughWorkloadDqBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentTradeDemandSubmitBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentTradeWorkloadBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentUrmpFbBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.GuestureLoginLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListDqBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListNccpnBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListRoomBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListUrmpNewBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListUrmpUiueNewBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCameraHomelistBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCarChooseCarBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCardListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCcpndetailListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCheckSinglelineBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCommentListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemContactDeptBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemContactPeopleBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemContactPeopleMainBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCwnkKzdListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemDialogListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemFeedbackListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemFragmentCarDaibanBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemFragmentCarInfoBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemFxbsjpjListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemGridAppBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemGridAppshopBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemGridMainBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemGridScheduleBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemHomeViewpageNews1BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemHomeViewpageNewsBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemIarchiveListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemImageNewsBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemKqrylbListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemListUrmpFbBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemLoginDeviceBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemMainDealBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemMutiGroupItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemNewsListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemNewsMainBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemNmimsSelectedOrgBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemNtydlListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemOmListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemOmMineListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemPlanHomeBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemPopDeptListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemProjectListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemRcWeekMainLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemRcvHonerTxtBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemRewmpListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectPeople2BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectPeople3BindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectPeopleBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectPeopleDocBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectPeopleordpmtBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectedOrgBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectedPeopleBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSjbgmxListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSporDetailListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSpscMyfavoriteLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSpscMylickLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSpscMypinglunLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSpscMyupdataLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSpscPinglunLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSubmitOptionBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemTaxKehuListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemTixingMainLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemUrmpChooseBudgetOrBusinessBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemUrmpdqFromListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemVacationListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemVerticalViewBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemWlgjdetailListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemWorkloadDetailBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemZxsjsjdgListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutContactItemPersonBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutContactItemTreeBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutContactSectionBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyFrameBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyListBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyRcvBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyTableBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutPlanTableBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutSectionBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutSectionDocBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutSectionIhtBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutSltpepIhtBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutUrmpTableBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutWorkloadDetailOtherBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.NaskItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.NbsjzjItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.NyscgCheckboxItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.NyscgCrossdataItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.QuickLoginLayoutBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.RcHistoryTitleBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.RcvItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ScbywglCrossdataItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.ScbywglCrossdataSubItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.SfFragTabDealBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.SfFragTabHomeBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.SpscFragTabDealBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.SpscPicsItemBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.TestActivityThirdBindingImpl;
import moa.simbest.ha.chinamobile.com.maip.databinding.YwzdPurchaseItemBindingImpl;

/**
 * Has no instance fields; all state is in static tables, so separate instances behave the same.
 * Adding a layout takes four matching edits: a layoutIds entry with the next internal number, a
 * case in the block that number falls into, the same tag string in that case, and a key in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Key is an R.layout resource id and value is an internal number from 1 to 245. The initial
   * capacity of 245 equals the number of entries put below. SparseIntArray.get answers 0 for a key
   * it does not hold, so 0 can never be used as an internal number. getDataBinder treats 0 as
   * "layout not handled here".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(245);

  static {
    // Internal numbers run without gaps in the same alphabetical order as the layout names. Each
    // number must equal the case label that builds that layout's binding, and it must fall into
    // the right block of 50. If two numbers were swapped here but not in the switches, the tag
    // check would throw for both layouts.
    layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.account_login_layout, 1);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_about_us, 2);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_base_submit, 3);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_bm_detail, 4);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_bm_list, 5);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_bm_submit, 6);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_draw_name, 7);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_hl_detail, 8);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_om_detail, 9);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_om_submit, 10);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_search, 11);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_sfuse_list, 12);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_spscuse_list, 13);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_todo_list, 14);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_todo_swipe_list, 15);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_workload_edit, 16);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_workload_tree, 17);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_anddoc_info_item, 18);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_app_news, 19);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_application_login_record, 20);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_b2bxsdp_custom, 21);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_b2bzcxy_custom, 22);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_base_detail, 23);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_base_detail_ngmmb, 24);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_base_turn_audit, 25);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_bm_preview, 26);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_bm_preview_img, 27);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_bm_sys_preview, 28);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_camera_main, 29);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_car_detail, 30);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_car_home, 31);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_car_info_detail, 32);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_car_submit, 33);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_ccpn_detail, 34);
        // activity_check gets 35 and activity_check2 gets 36 because the shorter name sorts first.
        // The import list orders the two classes the other way round, which has no effect.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_check, 35);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_check2, 36);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_contact_detail, 37);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_contact_search, 38);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_coredata_detail, 39);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_doc_info, 40);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_doc_info_item, 41);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_empty_layout, 42);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_fragment_and_button, 43);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_guanxin_detail, 44);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_guanxin_detail2, 45);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_guanxin_pre_next, 46);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_guanxin_pre_next2, 47);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_ibz_sugsubmit, 48);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_iht_pepsubmit, 49);
        // Number 50 is the last one handled by internalGetViewDataBinding0. Traced through the
        // dispatch: (50 - 1) / 50 = 0.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_iht_sugsubmit, 50);
        // Number 51 starts the second block. Traced through the dispatch: (51 - 1) / 50 = 1, which
        // selects internalGetViewDataBinding1.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_list, 51);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_login2, 52);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_login3, 53);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_login4, 54);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_main, 55);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_main_other_user, 56);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_manager_app, 57);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_manager_appshop, 58);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_meeting_detail, 59);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_more_app, 60);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_more_app2, 61);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_muti_select, 62);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nbfdz_custom, 63);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nbfdz_mysmarttable, 64);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_network_search, 65);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_niasf_custom, 66);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nqrsfxfk_main, 67);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_om_home, 68);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_only_layout, 69);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_pics_start, 70);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_plan_choose_person, 71);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_plan_detail, 72);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_plan_detail1, 73);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_plan_detail2, 74);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_plan_pre_next, 75);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_rewmp_main, 76);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_rewmp_tab_vp, 77);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_search_people, 78);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_group, 79);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people, 80);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_anddoc, 81);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_anddoc_leader, 82);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_doc, 83);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_doc_leader, 84);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_set_gesture, 85);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_set_gesture_lock, 86);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_sf_base_detail, 87);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_sf_main, 88);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_spsc_detail, 89);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_tab_info_vp, 90);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_tab_vp, 91);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_tab_vp_dict, 92);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_tab_vp_new, 93);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_through_detail, 94);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_through_pre_next, 95);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_trade_detail, 96);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_trade_pre_next, 97);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_unbind_devices, 98);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_unifyproxy_detail, 99);
        // Number 100 is still in the second block, since (100 - 1) / 50 = 1. Its case therefore
        // lives in internalGetViewDataBinding1.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_urmp_choose_budget_or_business, 100);
        // Number 101 begins the third block, since (101 - 1) / 50 = 2. So this layout's case is in
        // internalGetViewDataBinding2, even though its name differs from the previous entry only
        // by a trailing 2.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_urmp_choose_budget_or_business2, 101);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_urmp_search_budget, 102);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_urmp_search_budget2, 103);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_vacation_info, 104);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_video_start, 105);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_wsda_borrow, 106);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_wsda_detail, 107);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_wsda_tab_vp, 108);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.activity_zxsj_main, 109);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.add_listbutton_item, 110);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.add_listbutton_layout, 111);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.add_recyckerview, 112);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.bjmy_crossdata_item, 113);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.camera_frag_tab_home, 114);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.camera_frag_tab_updata, 115);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.frag_tab_vp_deal, 116);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_activity_base_detail, 117);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_app, 118);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_base_detail, 119);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_base_detail2, 120);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_car_daiban, 121);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_car_info, 122);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_contact_simbest, 123);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_guanxin_demand_submit, 124);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_guanxin_demand_submit2, 125);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_home2, 126);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_home2_other_user, 127);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_home3, 128);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_home_btm_news, 129);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_home_gq, 130);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_message_simbest, 131);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_new_contact, 132);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_person, 133);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_rewmp_query, 134);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_rewmp_settings, 135);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_scheule, 136);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_cosmic, 137);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_demand_feed_back, 138);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_demand_submit, 139);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_demand_submit2, 140);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_workload, 141);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_workload_dq, 142);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_trade_demand_submit, 143);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_trade_workload, 144);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_urmp_fb, 145);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.guesture_login_layout, 146);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list, 147);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list_dq, 148);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list_nccpn, 149);
        // Number 150 closes the third block, since 149 / 50 = 2.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list_room, 150);
        // Number 151 opens the fourth block, since 150 / 50 = 3, which selects
        // internalGetViewDataBinding3.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list_urmp_new, 151);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list_urmp_uiue_new, 152);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_camera_homelist, 153);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_car_choose_car, 154);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_card_list, 155);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_ccpndetail_list, 156);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_check_singleline, 157);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_comment_list, 158);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_contact_dept, 159);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_contact_people, 160);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_contact_people_main, 161);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_cwnk_kzd_list, 162);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_dialog_list, 163);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_feedback_list, 164);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_fragment_car_daiban, 165);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_fragment_car_info, 166);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_fxbsjpj_list, 167);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_grid_app, 168);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_grid_appshop, 169);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_grid_main, 170);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_grid_schedule, 171);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_home_viewpage_news, 172);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_home_viewpage_news1, 173);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_iarchive_list, 174);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_image_news, 175);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_kqrylb_list, 176);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_list_urmp_fb, 177);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_login_device, 178);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_main_deal, 179);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_muti_group_item, 180);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_news_list, 181);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_news_main, 182);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_nmims_selected_org, 183);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_ntydl_list, 184);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_om_list, 185);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_om_mine_list, 186);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_plan_home, 187);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_pop_dept_list, 188);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_project_list, 189);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_rc_week_main_layout, 190);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_rcv_honer_txt, 191);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_rewmp_list, 192);
        // item_select_people takes 193, ahead of item_select_people2 (194) and item_select_people3
        // (195). The underscore-suffixed names item_select_people_doc and item_select_peopleordpmt
        // follow after them.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_select_people, 193);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_select_people2, 194);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_select_people3, 195);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_select_people_doc, 196);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_select_peopleordpmt, 197);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_selected_org, 198);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_selected_people, 199);
        // Number 200 is the last one in the fourth block, since 199 / 50 = 3.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_sjbgmx_list, 200);
        // Number 201 opens the fifth and final block, since 200 / 50 = 4.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_spor_detail_list, 201);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_spsc_myfavorite_layout, 202);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_spsc_mylick_layout, 203);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_spsc_mypinglun_layout, 204);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_spsc_myupdata_layout, 205);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_spsc_pinglun_layout, 206);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_submit_option, 207);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_tax_kehu_list, 208);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_tixing_main_layout, 209);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_urmp_choose_budget_or_business, 210);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_urmpdq_from_list, 211);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_vacation_list, 212);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_vertical_view, 213);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_wlgjdetail_list, 214);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_workload_detail, 215);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.item_zxsjsjdg_list, 216);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_contact_item_person, 217);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_contact_item_tree, 218);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_contact_section, 219);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_only_frame, 220);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_only_list, 221);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_only_rcv, 222);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_only_table, 223);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_plan_table, 224);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_section, 225);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_section_doc, 226);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_section_iht, 227);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_sltpep_iht, 228);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_urmp_table, 229);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.layout_workload_detail_other, 230);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.nask_item, 231);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.nbsjzj_item, 232);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.nyscg_checkbox_item, 233);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.nyscg_crossdata_item, 234);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.quick_login_layout, 235);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.rc_history_title, 236);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.rcv_item, 237);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.scbywgl_crossdata_item, 238);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.scbywgl_crossdata_sub_item, 239);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.sf_frag_tab_deal, 240);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.sf_frag_tab_home, 241);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.spsc_frag_tab_deal, 242);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.spsc_pics_item, 243);
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.test_activity_third, 244);
        // Number 245 is the highest internal number, and (245 - 1) / 50 = 4. So the dispatch
        // switch in getDataBinder needs only cases 0 to 4. A 246th layout would give 245 / 50 = 4
        // and still land in the last block, but that block would need a new case 246. A 251st
        // layout would need a sixth method and a case 5 in the dispatch.
        layoutIds.put(moa.simbest.ha.chinamobile.com.maip.R.layout.ywzd_purchase_item, 245);
  }

  /**
   * Builds bindings for internal numbers 1 to 50. For each number, the root view's tag must equal
   * exactly one string, of the form "layout/<layout name>_0". On a match it returns a new binding
   * for that view. On any other tag it throws, so a binding of the wrong class is never returned.
   * A number outside 1 to 50 matches no case and reaches the final return of null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the dense internal number rather than the R.layout id. That lets the numbers be
    // cut into fixed ranges, keeping each method to 50 cases.
    switch(internalId) {
      case 1:
        {
          // The string literal is the receiver of equals, so a null or non-String tag simply fails
          // the test instead of throwing NullPointerException. Only the exact string passes; a tag
          // naming another layout, such as "layout/acivity_about_us_0", is rejected here.
          if ("layout/account_login_layout_0".equals(tag)) {
            // The component argument is passed straight through to the binding constructor and is
            // not examined here.
            return new AccountLoginLayoutBindingImpl(component, view);
          }
          // The message names the layout that was expected and appends whatever tag was found. For
          // example, a view tagged "layout/activity_main_0" reaching this case produces "The tag
          // for account_login_layout is invalid. Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for account_login_layout is invalid. Received: " + tag);
        }
      case 2:
        {
          // The tag string and the class name use the layout's spelling exactly as it stands.
          // Correcting either one alone would make this test fail for every view of this layout.
          if ("layout/acivity_about_us_0".equals(tag)) {
            return new AcivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_about_us is invalid. Received: " + tag);
        }
      case 3:
        {
          if ("layout/acivity_base_submit_0".equals(tag)) {
            return new AcivityBaseSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_base_submit is invalid. Received: " + tag);
        }
      case 4:
        {
          if ("layout/acivity_bm_detail_0".equals(tag)) {
            return new AcivityBmDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_bm_detail is invalid. Received: " + tag);
        }
      case 5:
        {
          if ("layout/acivity_bm_list_0".equals(tag)) {
            return new AcivityBmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_bm_list is invalid. Received: " + tag);
        }
      case 6:
        {
          if ("layout/acivity_bm_submit_0".equals(tag)) {
            return new AcivityBmSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_bm_submit is invalid. Received: " + tag);
        }
      case 7:
        {
          if ("layout/acivity_draw_name_0".equals(tag)) {
            return new AcivityDrawNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_draw_name is invalid. Received: " + tag);
        }
      case 8:
        {
          if ("layout/acivity_hl_detail_0".equals(tag)) {
            return new AcivityHlDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_hl_detail is invalid. Received: " + tag);
        }
      case 9:
        {
          if ("layout/acivity_om_detail_0".equals(tag)) {
            return new AcivityOmDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_om_detail is invalid. Received: " + tag);
        }
      case 10:
        {
          if ("layout/acivity_om_submit_0".equals(tag)) {
            return new AcivityOmSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_om_submit is invalid. Received: " + tag);
        }
      case 11:
        {
          if ("layout/acivity_search_0".equals(tag)) {
            return new AcivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_search is invalid. Received: " + tag);
        }
      case 12:
        {
          if ("layout/acivity_sfuse_list_0".equals(tag)) {
            return new AcivitySfuseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_sfuse_list is invalid. Received: " + tag);
        }
      case 13:
        {
          if ("layout/acivity_spscuse_list_0".equals(tag)) {
            return new AcivitySpscuseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_spscuse_list is invalid. Received: " + tag);
        }
      case 14:
        {
          if ("layout/acivity_todo_list_0".equals(tag)) {
            return new AcivityTodoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_todo_list is invalid. Received: " + tag);
        }
      case 15:
        {
          if ("layout/acivity_todo_swipe_list_0".equals(tag)) {
            return new AcivityTodoSwipeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_todo_swipe_list is invalid. Received: " + tag);
        }
      case 16:
        {
          if ("layout/acivity_workload_edit_0".equals(tag)) {
            return new AcivityWorkloadEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_workload_edit is invalid. Received: " + tag);
        }
      case 17:
        {
          if ("layout/acivity_workload_tree_0".equals(tag)) {
            return new AcivityWorkloadTreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acivity_workload_tree is invalid. Received: " + tag);
        }
      case 18:
        {
          if ("layout/activity_anddoc_info_item_0".equals(tag)) {
            return new ActivityAnddocInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anddoc_info_item is invalid. Received: " + tag);
        }
      case 19:
        {
          if ("layout/activity_app_news_0".equals(tag)) {
            return new ActivityAppNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_news is invalid. Received: " + tag);
        }
      case 20:
        {
          if ("layout/activity_application_login_record_0".equals(tag)) {
            return new ActivityApplicationLoginRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_application_login_record is invalid. Received: " + tag);
        }
      case 21:
        {
          if ("layout/activity_b2bxsdp_custom_0".equals(tag)) {
            return new ActivityB2bxsdpCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_b2bxsdp_custom is invalid. Received: " + tag);
        }
      case 22:
        {
          if ("layout/activity_b2bzcxy_custom_0".equals(tag)) {
            return new ActivityB2bzcxyCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_b2bzcxy_custom is invalid. Received: " + tag);
        }
      case 23:
        {
          if ("layout/activity_base_detail_0".equals(tag)) {
            return new ActivityBaseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_detail is invalid. Received: " + tag);
        }
      case 24:
        {
          if ("layout/activity_base_detail_ngmmb_0".equals(tag)) {
            return new ActivityBaseDetailNgmmbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_detail_ngmmb is invalid. Received: " + tag);
        }
      case 25:
        {
          if ("layout/activity_base_turn_audit_0".equals(tag)) {
            return new ActivityBaseTurnAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_turn_audit is invalid. Received: " + tag);
        }
      case 26:
        {
          if ("layout/activity_bm_preview_0".equals(tag)) {
            return new ActivityBmPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bm_preview is invalid. Received: " + tag);
        }
      case 27:
        {
          if ("layout/activity_bm_preview_img_0".equals(tag)) {
            return new ActivityBmPreviewImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bm_preview_img is invalid. Received: " + tag);
        }
      case 28:
        {
          if ("layout/activity_bm_sys_preview_0".equals(tag)) {
            return new ActivityBmSysPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bm_sys_preview is invalid. Received: " + tag);
        }
      case 29:
        {
          if ("layout/activity_camera_main_0".equals(tag)) {
            return new ActivityCameraMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_main is invalid. Received: " + tag);
        }
      case 30:
        {
          if ("layout/activity_car_detail_0".equals(tag)) {
            return new ActivityCarDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_detail is invalid. Received: " + tag);
        }
      case 31:
        {
          if ("layout/activity_car_home_0".equals(tag)) {
            return new ActivityCarHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_home is invalid. Received: " + tag);
        }
      case 32:
        {
          if ("layout/activity_car_info_detail_0".equals(tag)) {
            return new ActivityCarInfoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_info_detail is invalid. Received: " + tag);
        }
      case 33:
        {
          if ("layout/activity_car_submit_0".equals(tag)) {
            return new ActivityCarSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_submit is invalid. Received: " + tag);
        }
      case 34:
        {
          if ("layout/activity_ccpn_detail_0".equals(tag)) {
            return new ActivityCcpnDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ccpn_detail is invalid. Received: " + tag);
        }
      case 35:
        {
          // The test is whole-string equality, not a prefix test. So the tag
          // "layout/activity_check2_0" does not satisfy this case; it is only accepted by case 36.
          if ("layout/activity_check_0".equals(tag)) {
            return new ActivityCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check is invalid. Received: " + tag);
        }
      case 36:
        {
          // The trailing 2 sits before the "_0" suffix, so this tag is distinct from case 35's
          // even though the names share a prefix.
          if ("layout/activity_check2_0".equals(tag)) {
            return new ActivityCheck2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check2 is invalid. Received: " + tag);
        }
      case 37:
        {
          if ("layout/activity_contact_detail_0".equals(tag)) {
            return new ActivityContactDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_detail is invalid. Received: " + tag);
        }
      case 38:
        {
          if ("layout/activity_contact_search_0".equals(tag)) {
            return new ActivityContactSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_search is invalid. Received: " + tag);
        }
      case 39:
        {
          if ("layout/activity_coredata_detail_0".equals(tag)) {
            return new ActivityCoredataDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coredata_detail is invalid. Received: " + tag);
        }
      case 40:
        {
          if ("layout/activity_doc_info_0".equals(tag)) {
            return new ActivityDocInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_info is invalid. Received: " + tag);
        }
      case 41:
        {
          if ("layout/activity_doc_info_item_0".equals(tag)) {
            return new ActivityDocInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_info_item is invalid. Received: " + tag);
        }
      case 42:
        {
          if ("layout/activity_empty_layout_0".equals(tag)) {
            return new ActivityEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_empty_layout is invalid. Received: " + tag);
        }
      case 43:
        {
          if ("layout/activity_fragment_and_button_0".equals(tag)) {
            return new ActivityFragmentAndButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_and_button is invalid. Received: " + tag);
        }
      case 44:
        {
          if ("layout/activity_guanxin_detail_0".equals(tag)) {
            return new ActivityGuanxinDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guanxin_detail is invalid. Received: " + tag);
        }
      case 45:
        {
          // Same pattern as case 44, differing only by the 2; the class name follows the layout
          // name with the 2 kept.
          if ("layout/activity_guanxin_detail2_0".equals(tag)) {
            return new ActivityGuanxinDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guanxin_detail2 is invalid. Received: " + tag);
        }
      case 46:
        {
          if ("layout/activity_guanxin_pre_next_0".equals(tag)) {
            return new ActivityGuanxinPreNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guanxin_pre_next is invalid. Received: " + tag);
        }
      case 47:
        {
          if ("layout/activity_guanxin_pre_next2_0".equals(tag)) {
            return new ActivityGuanxinPreNext2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guanxin_pre_next2 is invalid. Received: " + tag);
        }
      case 48:
        {
          if ("layout/activity_ibz_sugsubmit_0".equals(tag)) {
            return new ActivityIbzSugsubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ibz_sugsubmit is invalid. Received: " + tag);
        }
      case 49:
        {
          if ("layout/activity_iht_pepsubmit_0".equals(tag)) {
            return new ActivityIhtPepsubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iht_pepsubmit is invalid. Received: " + tag);
        }
      case 50:
        {
          if ("layout/activity_iht_sugsubmit_0".equals(tag)) {
            return new ActivityIhtSugsubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iht_sugsubmit is invalid. Received: " + tag);
        }
    }
    // Reached only when internalId has no case in 1 to 50. getDataBinder never sends such a number
    // here, because the block index is computed from the same number.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 to 100, using the same tag test and exception as the
   * first block.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 51:
        {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
      case 52:
        {
          if ("layout/activity_login2_0".equals(tag)) {
            return new ActivityLogin2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login2 is invalid. Received: " + tag);
        }
      case 53:
        {
          if ("layout/activity_login3_0".equals(tag)) {
            return new ActivityLogin3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login3 is invalid. Received: " + tag);
        }
      case 54:
        {
          if ("layout/activity_login4_0".equals(tag)) {
            return new ActivityLogin4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login4 is invalid. Received: " + tag);
        }
      case 55:
        {
          // activity_main is the binding built for internal number 55. Its R.layout id and its tag
          // "layout/activity_main_0" must stay paired with 55 in the other two tables.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      case 56:
        {
          if ("layout/activity_main_other_user_0".equals(tag)) {
            return new ActivityMainOtherUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_other_user is invalid. Received: " + tag);
        }
      case 57:
        {
          if ("layout/activity_manager_app_0".equals(tag)) {
            return new ActivityManagerAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manager_app is invalid. Received: " + tag);
        }
      case 58:
        {
          if ("layout/activity_manager_appshop_0".equals(tag)) {
            return new ActivityManagerAppshopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manager_appshop is invalid. Received: " + tag);
        }
      case 59:
        {
          if ("layout/activity_meeting_detail_0".equals(tag)) {
            return new ActivityMeetingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_meeting_detail is invalid. Received: " + tag);
        }
      case 60:
        {
          if ("layout/activity_more_app_0".equals(tag)) {
            return new ActivityMoreAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_app is invalid. Received: " + tag);
        }
      case 61:
        {
          if ("layout/activity_more_app2_0".equals(tag)) {
            return new ActivityMoreApp2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_app2 is invalid. Received: " + tag);
        }
      case 62:
        {
          if ("layout/activity_muti_select_0".equals(tag)) {
            return new ActivityMutiSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_muti_select is invalid. Received: " + tag);
        }
      case 63:
        {
          if ("layout/activity_nbfdz_custom_0".equals(tag)) {
            return new ActivityNbfdzCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nbfdz_custom is invalid. Received: " + tag);
        }
      case 64:
        {
          if ("layout/activity_nbfdz_mysmarttable_0".equals(tag)) {
            return new ActivityNbfdzMysmarttableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nbfdz_mysmarttable is invalid. Received: " + tag);
        }
      case 65:
        {
          if ("layout/activity_network_search_0".equals(tag)) {
            return new ActivityNetworkSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_network_search is invalid. Received: " + tag);
        }
      case 66:
        {
          if ("layout/activity_niasf_custom_0".equals(tag)) {
            return new ActivityNiasfCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_niasf_custom is invalid. Received: " + tag);
        }
      case 67:
        {
          if ("layout/activity_nqrsfxfk_main_0".equals(tag)) {
            return new ActivityNqrsfxfkMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nqrsfxfk_main is invalid. Received: " + tag);
        }
      case 68:
        {
          if ("layout/activity_om_home_0".equals(tag)) {
            return new ActivityOmHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_om_home is invalid. Received: " + tag);
        }
      case 69:
        {
          if ("layout/activity_only_layout_0".equals(tag)) {
            return new ActivityOnlyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_only_layout is invalid. Received: " + tag);
        }
      case 70:
        {
          if ("layout/activity_pics_start_0".equals(tag)) {
            return new ActivityPicsStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pics_start is invalid. Received: " + tag);
        }
      case 71:
        {
          if ("layout/activity_plan_choose_person_0".equals(tag)) {
            return new ActivityPlanChoosePersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_choose_person is invalid. Received: " + tag);
        }
      case 72:
        {
          // activity_plan_detail (72), activity_plan_detail1 (73) and activity_plan_detail2 (74)
          // are three separate layouts. Each has its own tag string and its own binding class.
          if ("layout/activity_plan_detail_0".equals(tag)) {
            return new ActivityPlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_detail is invalid. Received: " + tag);
        }
      case 73:
        {
          // The "1" in the tag comes before the "_0" suffix. The class name keeps it as
          // PlanDetail1.
          if ("layout/activity_plan_detail1_0".equals(tag)) {
            return new ActivityPlanDetail1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_detail1 is invalid. Received: " + tag);
        }
      case 74:
        {
          if ("layout/activity_plan_detail2_0".equals(tag)) {
            return new ActivityPlanDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_detail2 is invalid. Received: " + tag);
        }
      case 75:
        {
          if ("layout/activity_plan_pre_next_0".equals(tag)) {
            return new ActivityPlanPreNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_pre_next is invalid. Received: " + tag);
        }
      case 76:
        {
          if ("layout/activity_rewmp_main_0".equals(tag)) {
            return new ActivityRewmpMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rewmp_main is invalid. Received: " + tag);
        }
      case 77:
        {
          if ("layout/activity_rewmp_tab_vp_0".equals(tag)) {
            return new ActivityRewmpTabVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rewmp_tab_vp is invalid. Received: " + tag);
        }
      case 78:
        {
          if ("layout/activity_search_people_0".equals(tag)) {
            return new ActivitySearchPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_people is invalid. Received: " + tag);
        }
      case 79:
        {
          if ("layout/activity_select_group_0".equals(tag)) {
            return new ActivitySelectGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_group is invalid. Received: " + tag);
        }
      case 80:
        {
          if ("layout/activity_select_people_0".equals(tag)) {
            return new ActivitySelectPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_people is invalid. Received: " + tag);
        }
      case 81:
        {
          if ("layout/activity_select_people_anddoc_0".equals(tag)) {
            return new ActivitySelectPeopleAnddocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_people_anddoc is invalid. Received: " + tag);
        }
      case 82:
        {
          if ("layout/activity_select_people_anddoc_leader_0".equals(tag)) {
            return new ActivitySelectPeopleAnddocLeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_people_anddoc_leader is invalid. Received: " + tag);
        }
      case 83:
        {
          if ("layout/activity_select_people_doc_0".equals(tag)) {
            return new ActivitySelectPeopleDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_people_doc is invalid. Received: " + tag);
        }
      case 84:
        {
          if ("layout/activity_select_people_doc_leader_0".equals(tag)) {
            return new ActivitySelectPeopleDocLeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_people_doc_leader is invalid. Received: " + tag);
        }
      case 85:
        {
          if ("layout/activity_set_gesture_0".equals(tag)) {
            return new ActivitySetGestureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_gesture is invalid. Received: " + tag);
        }
      case 86:
        {
          if ("layout/activity_set_gesture_lock_0".equals(tag)) {
            return new ActivitySetGestureLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_gesture_lock is invalid. Received: " + tag);
        }
      case 87:
        {
          if ("layout/activity_sf_base_detail_0".equals(tag)) {
            return new ActivitySfBaseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sf_base_detail is invalid. Received: " + tag);
        }
      case 88:
        {
          if ("layout/activity_sf_main_0".equals(tag)) {
            return new ActivitySfMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sf_main is invalid. Received: " + tag);
        }
      case 89:
        {
          if ("layout/activity_spsc_detail_0".equals(tag)) {
            return new ActivitySpscDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spsc_detail is invalid. Received: " + tag);
        }
      case 90:
        {
          if ("layout/activity_tab_info_vp_0".equals(tag)) {
            return new ActivityTabInfoVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_info_vp is invalid. Received: " + tag);
        }
      case 91:
        {
          if ("layout/activity_tab_vp_0".equals(tag)) {
            return new ActivityTabVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_vp is invalid. Received: " + tag);
        }
      case 92:
        {
          if ("layout/activity_tab_vp_dict_0".equals(tag)) {
            return new ActivityTabVpDictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_vp_dict is invalid. Received: " + tag);
        }
      case 93:
        {
          if ("layout/activity_tab_vp_new_0".equals(tag)) {
            return new ActivityTabVpNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_vp_new is invalid. Received: " + tag);
        }
      case 94:
        {
          if ("layout/activity_through_detail_0".equals(tag)) {
            return new ActivityThroughDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_through_detail is invalid. Received: " + tag);
        }
      case 95:
        {
          if ("layout/activity_through_pre_next_0".equals(tag)) {
            return new ActivityThroughPreNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_through_pre_next is invalid. Received: " + tag);
        }
      case 96:
        {
          if ("layout/activity_trade_detail_0".equals(tag)) {
            return new ActivityTradeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade_detail is invalid. Received: " + tag);
        }
      case 97:
        {
          if ("layout/activity_trade_pre_next_0".equals(tag)) {
            return new ActivityTradePreNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade_pre_next is invalid. Received: " + tag);
        }
      case 98:
        {
          if ("layout/activity_unbind_devices_0".equals(tag)) {
            return new ActivityUnbindDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unbind_devices is invalid. Received: " + tag);
        }
      case 99:
        {
          if ("layout/activity_unifyproxy_detail_0".equals(tag)) {
            return new ActivityUnifyproxyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unifyproxy_detail is invalid. Received: " + tag);
        }
      case 100:
        {
          // Number 100 is the last case in this method. Its sibling with a trailing 2 is number
          // 101 and lives in internalGetViewDataBinding2.
          if ("layout/activity_urmp_choose_budget_or_business_0".equals(tag)) {
            return new ActivityUrmpChooseBudgetOrBusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_urmp_choose_budget_or_business is invalid. Received: " + tag);
        }
    }
    // Returns null for any number outside 51 to 100.
    return null;
  }

  /**
   * Builds bindings for internal numbers 101 to 150.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 101:
        {
          // First case of the third block. Traced from the top: layoutIds gives 101, (101 - 1) /
          // 50 = 2, and this method then checks the tag
          // "layout/activity_urmp_choose_budget_or_business2_0".
          if ("layout/activity_urmp_choose_budget_or_business2_0".equals(tag)) {
            return new ActivityUrmpChooseBudgetOrBusiness2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_urmp_choose_budget_or_business2 is invalid. Received: " + tag);
        }
      case 102:
        {
          if ("layout/activity_urmp_search_budget_0".equals(tag)) {
            return new ActivityUrmpSearchBudgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_urmp_search_budget is invalid. Received: " + tag);
        }
      case 103:
        {
          if ("layout/activity_urmp_search_budget2_0".equals(tag)) {
            return new ActivityUrmpSearchBudget2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_urmp_search_budget2 is invalid. Received: " + tag);
        }
      case 104:
        {
          if ("layout/activity_vacation_info_0".equals(tag)) {
            return new ActivityVacationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vacation_info is invalid. Received: " + tag);
        }
      case 105:
        {
          if ("layout/activity_video_start_0".equals(tag)) {
            return new ActivityVideoStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_start is invalid. Received: " + tag);
        }
      case 106:
        {
          if ("layout/activity_wsda_borrow_0".equals(tag)) {
            return new ActivityWsdaBorrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wsda_borrow is invalid. Received: " + tag);
        }
      case 107:
        {
          if ("layout/activity_wsda_detail_0".equals(tag)) {
            return new ActivityWsdaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wsda_detail is invalid. Received: " + tag);
        }
      case 108:
        {
          if ("layout/activity_wsda_tab_vp_0".equals(tag)) {
            return new ActivityWsdaTabVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wsda_tab_vp is invalid. Received: " + tag);
        }
      case 109:
        {
          if ("layout/activity_zxsj_main_0".equals(tag)) {
            return new ActivityZxsjMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zxsj_main is invalid. Received: " + tag);
        }
      case 110:
        {
          if ("layout/add_listbutton_item_0".equals(tag)) {
            return new AddListbuttonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_listbutton_item is invalid. Received: " + tag);
        }
      case 111:
        {
          if ("layout/add_listbutton_layout_0".equals(tag)) {
            return new AddListbuttonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_listbutton_layout is invalid. Received: " + tag);
        }
      case 112:
        {
          if ("layout/add_recyckerview_0".equals(tag)) {
            return new AddRecyckerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_recyckerview is invalid. Received: " + tag);
        }
      case 113:
        {
          if ("layout/bjmy_crossdata_item_0".equals(tag)) {
            return new BjmyCrossdataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bjmy_crossdata_item is invalid. Received: " + tag);
        }
      case 114:
        {
          if ("layout/camera_frag_tab_home_0".equals(tag)) {
            return new CameraFragTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_frag_tab_home is invalid. Received: " + tag);
        }
      case 115:
        {
          if ("layout/camera_frag_tab_updata_0".equals(tag)) {
            return new CameraFragTabUpdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_frag_tab_updata is invalid. Received: " + tag);
        }
      case 116:
        {
          if ("layout/frag_tab_vp_deal_0".equals(tag)) {
            return new FragTabVpDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_tab_vp_deal is invalid. Received: " + tag);
        }
      case 117:
        {
          if ("layout/fragment_activity_base_detail_0".equals(tag)) {
            return new FragmentActivityBaseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity_base_detail is invalid. Received: " + tag);
        }
      case 118:
        {
          if ("layout/fragment_app_0".equals(tag)) {
            return new FragmentAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app is invalid. Received: " + tag);
        }
      case 119:
        {
          if ("layout/fragment_base_detail_0".equals(tag)) {
            return new FragmentBaseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_detail is invalid. Received: " + tag);
        }
      case 120:
        {
          if ("layout/fragment_base_detail2_0".equals(tag)) {
            return new FragmentBaseDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_detail2 is invalid. Received: " + tag);
        }
      case 121:
        {
          if ("layout/fragment_car_daiban_0".equals(tag)) {
            return new FragmentCarDaibanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_daiban is invalid. Received: " + tag);
        }
      case 122:
        {
          if ("layout/fragment_car_info_0".equals(tag)) {
            return new FragmentCarInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_info is invalid. Received: " + tag);
        }
      case 123:
        {
          if ("layout/fragment_contact_simbest_0".equals(tag)) {
            return new FragmentContactSimbestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_simbest is invalid. Received: " + tag);
        }
      case 124:
        {
          if ("layout/fragment_guanxin_demand_submit_0".equals(tag)) {
            return new FragmentGuanxinDemandSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guanxin_demand_submit is invalid. Received: " + tag);
        }
      case 125:
        {
          if ("layout/fragment_guanxin_demand_submit2_0".equals(tag)) {
            return new FragmentGuanxinDemandSubmit2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guanxin_demand_submit2 is invalid. Received: " + tag);
        }
      case 126:
        {
          // fragment_home2 (126) and fragment_home2_other_user (127) share a prefix. Because the
          // test is exact, neither tag is accepted by the other's case.
          if ("layout/fragment_home2_0".equals(tag)) {
            return new FragmentHome2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
        }
      case 127:
        {
          if ("layout/fragment_home2_other_user_0".equals(tag)) {
            return new FragmentHome2OtherUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home2_other_user is invalid. Received: " + tag);
        }
      case 128:
        {
          if ("layout/fragment_home3_0".equals(tag)) {
            return new FragmentHome3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home3 is invalid. Received: " + tag);
        }
      case 129:
        {
          if ("layout/fragment_home_btm_news_0".equals(tag)) {
            return new FragmentHomeBtmNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_btm_news is invalid. Received: " + tag);
        }
      case 130:
        {
          if ("layout/fragment_home_gq_0".equals(tag)) {
            return new FragmentHomeGqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_gq is invalid. Received: " + tag);
        }
      case 131:
        {
          if ("layout/fragment_message_simbest_0".equals(tag)) {
            return new FragmentMessageSimbestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_simbest is invalid. Received: " + tag);
        }
      case 132:
        {
          if ("layout/fragment_new_contact_0".equals(tag)) {
            return new FragmentNewContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_contact is invalid. Received: " + tag);
        }
      case 133:
        {
          if ("layout/fragment_person_0".equals(tag)) {
            return new FragmentPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person is invalid. Received: " + tag);
        }
      case 134:
        {
          if ("layout/fragment_rewmp_query_0".equals(tag)) {
            return new FragmentRewmpQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewmp_query is invalid. Received: " + tag);
        }
      case 135:
        {
          if ("layout/fragment_rewmp_settings_0".equals(tag)) {
            return new FragmentRewmpSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewmp_settings is invalid. Received: " + tag);
        }
      case 136:
        {
          if ("layout/fragment_scheule_0".equals(tag)) {
            return new FragmentScheuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scheule is invalid. Received: " + tag);
        }
      case 137:
        {
          if ("layout/fragment_through_cosmic_0".equals(tag)) {
            return new FragmentThroughCosmicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_through_cosmic is invalid. Received: " + tag);
        }
      case 138:
        {
          if ("layout/fragment_through_demand_feed_back_0".equals(tag)) {
            return new FragmentThroughDemandFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_through_demand_feed_back is invalid. Received: " + tag);
        }
      case 139:
        {
          if ("layout/fragment_through_demand_submit_0".equals(tag)) {
            return new FragmentThroughDemandSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_through_demand_submit is invalid. Received: " + tag);
        }
      case 140:
        {
          if ("layout/fragment_through_demand_submit2_0".equals(tag)) {
            return new FragmentThroughDemandSubmit2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_through_demand_submit2 is invalid. Received: " + tag);
        }
      case 141:
        {
          if ("layout/fragment_through_workload_0".equals(tag)) {
            return new FragmentThroughWorkloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_through_workload is invalid. Received: " + tag);
        }
      case 142:
        {
          if ("layout/fragment_through_workload_dq_0".equals(tag)) {
            return new FragmentThroughWorkloadDqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_through_workload_dq is invalid. Received: " + tag);
        }
      case 143:
        {
          if ("layout/fragment_trade_demand_submit_0".equals(tag)) {
            return new FragmentTradeDemandSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_demand_submit is invalid. Received: " + tag);
        }
      case 144:
        {
          if ("layout/fragment_trade_workload_0".equals(tag)) {
            return new FragmentTradeWorkloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_workload is invalid. Received: " + tag);
        }
      case 145:
        {
          if ("layout/fragment_urmp_fb_0".equals(tag)) {
            return new FragmentUrmpFbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_urmp_fb is invalid. Received: " + tag);
        }
      case 146:
        {
          if ("layout/guesture_login_layout_0".equals(tag)) {
            return new GuestureLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guesture_login_layout is invalid. Received: " + tag);
        }
      case 147:
        {
          if ("layout/item_bm_list_0".equals(tag)) {
            return new ItemBmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bm_list is invalid. Received: " + tag);
        }
      case 148:
        {
          if ("layout/item_bm_list_dq_0".equals(tag)) {
            return new ItemBmListDqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bm_list_dq is invalid. Received: " + tag);
        }
      case 149:
        {
          if ("layout/item_bm_list_nccpn_0".equals(tag)) {
            return new ItemBmListNccpnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bm_list_nccpn is invalid. Received: " + tag);
        }
      case 150:
        {
          // Last case of the third block (150). Number 151, item_bm_list_urmp_new, is handled in
          // internalGetViewDataBinding3.
          if ("layout/item_bm_list_room_0".equals(tag)) {
            return new ItemBmListRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bm_list_room is invalid. Received: " + tag);
        }
    }
    // Returns null for numbers outside 101 to 150.
    return null;
  }

  /**
   * Builds bindings for internal numbers 151 to 200.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 151:
        {
          // First case of the fourth block. Traced from the top: (151 - 1) / 50 = 3.
          if ("layout/item_bm_list_urmp_new_0".equals(tag)) {
            return new ItemBmListUrmpNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bm_list_urmp_new is invalid. Received: " + tag);
        }
      case 152:
        {
          if ("layout/item_bm_list_urmp_uiue_new_0".equals(tag)) {
            // The class name is the layout name in camel case plus "BindingImpl". Here
            // item_bm_list_urmp_uiue_new becomes ItemBmListUrmpUiueNewBindingImpl.
            return new ItemBmListUrmpUiueNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bm_list_urmp_uiue_new is invalid. Received: " + tag);
        }
      case 153:
        {
          if ("layout/item_camera_homelist_0".equals(tag)) {
            return new ItemCameraHomelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_camera_homelist is invalid. Received: " + tag);
        }
      case 154:
        {
          if ("layout/item_car_choose_car_0".equals(tag)) {
            return new ItemCarChooseCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_choose_car is invalid. Received: " + tag);
        }
      case 155:
        {
          if ("layout/item_card_list_0".equals(tag)) {
            return new ItemCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_list is invalid. Received: " + tag);
        }
      case 156:
        {
          if ("layout/item_ccpndetail_list_0".equals(tag)) {
            return new ItemCcpndetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ccpndetail_list is invalid. Received: " + tag);
        }
      case 157:
        {
          if ("layout/item_check_singleline_0".equals(tag)) {
            return new ItemCheckSinglelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_singleline is invalid. Received: " + tag);
        }
      case 158:
        {
          if ("layout/item_comment_list_0".equals(tag)) {
            return new ItemCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_list is invalid. Received: " + tag);
        }
      case 159:
        {
          if ("layout/item_contact_dept_0".equals(tag)) {
            return new ItemContactDeptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_dept is invalid. Received: " + tag);
        }
      case 160:
        {
          if ("layout/item_contact_people_0".equals(tag)) {
            return new ItemContactPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_people is invalid. Received: " + tag);
        }
      case 161:
        {
          if ("layout/item_contact_people_main_0".equals(tag)) {
            return new ItemContactPeopleMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_people_main is invalid. Received: " + tag);
        }
      case 162:
        {
          if ("layout/item_cwnk_kzd_list_0".equals(tag)) {
            return new ItemCwnkKzdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cwnk_kzd_list is invalid. Received: " + tag);
        }
      case 163:
        {
          if ("layout/item_dialog_list_0".equals(tag)) {
            return new ItemDialogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_list is invalid. Received: " + tag);
        }
      case 164:
        {
          if ("layout/item_feedback_list_0".equals(tag)) {
            return new ItemFeedbackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_list is invalid. Received: " + tag);
        }
      case 165:
        {
          if ("layout/item_fragment_car_daiban_0".equals(tag)) {
            return new ItemFragmentCarDaibanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_car_daiban is invalid. Received: " + tag);
        }
      case 166:
        {
          if ("layout/item_fragment_car_info_0".equals(tag)) {
            return new ItemFragmentCarInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_car_info is invalid. Received: " + tag);
        }
      case 167:
        {
          if ("layout/item_fxbsjpj_list_0".equals(tag)) {
            return new ItemFxbsjpjListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fxbsjpj_list is invalid. Received: " + tag);
        }
      case 168:
        {
          if ("layout/item_grid_app_0".equals(tag)) {
            return new ItemGridAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_app is invalid. Received: " + tag);
        }
      case 169:
        {
          if ("layout/item_grid_appshop_0".equals(tag)) {
            return new ItemGridAppshopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_appshop is invalid. Received: " + tag);
        }
      case 170:
        {
          if ("layout/item_grid_main_0".equals(tag)) {
            return new ItemGridMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_main is invalid. Received: " + tag);
        }
      case 171:
        {
          if ("layout/item_grid_schedule_0".equals(tag)) {
            return new ItemGridScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_schedule is invalid. Received: " + tag);
        }
      case 172:
        {
          // item_home_viewpage_news (172) and item_home_viewpage_news1 (173) get separate cases
          // and separate binding classes.
          if ("layout/item_home_viewpage_news_0".equals(tag)) {
            return new ItemHomeViewpageNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_viewpage_news is invalid. Received: " + tag);
        }
      case 173:
        {
          if ("layout/item_home_viewpage_news1_0".equals(tag)) {
            return new ItemHomeViewpageNews1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_viewpage_news1 is invalid. Received: " + tag);
        }
      case 174:
        {
          if ("layout/item_iarchive_list_0".equals(tag)) {
            return new ItemIarchiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iarchive_list is invalid. Received: " + tag);
        }
      case 175:
        {
          if ("layout/item_image_news_0".equals(tag)) {
            return new ItemImageNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_news is invalid. Received: " + tag);
        }
      case 176:
        {
          if ("layout/item_kqrylb_list_0".equals(tag)) {
            return new ItemKqrylbListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_kqrylb_list is invalid. Received: " + tag);
        }
      case 177:
        {
          if ("layout/item_list_urmp_fb_0".equals(tag)) {
            return new ItemListUrmpFbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_urmp_fb is invalid. Received: " + tag);
        }
      case 178:
        {
          if ("layout/item_login_device_0".equals(tag)) {
            return new ItemLoginDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_device is invalid. Received: " + tag);
        }
      case 179:
        {
          if ("layout/item_main_deal_0".equals(tag)) {
            return new ItemMainDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_deal is invalid. Received: " + tag);
        }
      case 180:
        {
          if ("layout/item_muti_group_item_0".equals(tag)) {
            return new ItemMutiGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_muti_group_item is invalid. Received: " + tag);
        }
      case 181:
        {
          if ("layout/item_news_list_0".equals(tag)) {
            return new ItemNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_list is invalid. Received: " + tag);
        }
      case 182:
        {
          if ("layout/item_news_main_0".equals(tag)) {
            return new ItemNewsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_main is invalid. Received: " + tag);
        }
      case 183:
        {
          if ("layout/item_nmims_selected_org_0".equals(tag)) {
            return new ItemNmimsSelectedOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nmims_selected_org is invalid. Received: " + tag);
        }
      case 184:
        {
          if ("layout/item_ntydl_list_0".equals(tag)) {
            return new ItemNtydlListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ntydl_list is invalid. Received: " + tag);
        }
      case 185:
        {
          if ("layout/item_om_list_0".equals(tag)) {
            return new ItemOmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_om_list is invalid. Received: " + tag);
        }
      case 186:
        {
          if ("layout/item_om_mine_list_0".equals(tag)) {
            return new ItemOmMineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_om_mine_list is invalid. Received: " + tag);
        }
      case 187:
        {
          if ("layout/item_plan_home_0".equals(tag)) {
            return new ItemPlanHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_home is invalid. Received: " + tag);
        }
      case 188:
        {
          if ("layout/item_pop_dept_list_0".equals(tag)) {
            return new ItemPopDeptListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_dept_list is invalid. Received: " + tag);
        }
      case 189:
        {
          if ("layout/item_project_list_0".equals(tag)) {
            return new ItemProjectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_list is invalid. Received: " + tag);
        }
      case 190:
        {
          if ("layout/item_rc_week_main_layout_0".equals(tag)) {
            return new ItemRcWeekMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rc_week_main_layout is invalid. Received: " + tag);
        }
      case 191:
        {
          if ("layout/item_rcv_honer_txt_0".equals(tag)) {
            return new ItemRcvHonerTxtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rcv_honer_txt is invalid. Received: " + tag);
        }
      case 192:
        {
          if ("layout/item_rewmp_list_0".equals(tag)) {
            return new ItemRewmpListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rewmp_list is invalid. Received: " + tag);
        }
      case 193:
        {
          if ("layout/item_select_people_0".equals(tag)) {
            return new ItemSelectPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_people is invalid. Received: " + tag);
        }
      case 194:
        {
          if ("layout/item_select_people2_0".equals(tag)) {
            return new ItemSelectPeople2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_people2 is invalid. Received: " + tag);
        }
      case 195:
        {
          if ("layout/item_select_people3_0".equals(tag)) {
            return new ItemSelectPeople3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_people3 is invalid. Received: " + tag);
        }
      case 196:
        {
          if ("layout/item_select_people_doc_0".equals(tag)) {
            return new ItemSelectPeopleDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_people_doc is invalid. Received: " + tag);
        }
      case 197:
        {
          if ("layout/item_select_peopleordpmt_0".equals(tag)) {
            return new ItemSelectPeopleordpmtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_peopleordpmt is invalid. Received: " + tag);
        }
      case 198:
        {
          if ("layout/item_selected_org_0".equals(tag)) {
            return new ItemSelectedOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_org is invalid. Received: " + tag);
        }
      case 199:
        {
          if ("layout/item_selected_people_0".equals(tag)) {
            return new ItemSelectedPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_people is invalid. Received: " + tag);
        }
      case 200:
        {
          // Last case of the fourth block (200).
          if ("layout/item_sjbgmx_list_0".equals(tag)) {
            return new ItemSjbgmxListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sjbgmx_list is invalid. Received: " + tag);
        }
    }
    // Returns null for numbers outside 151 to 200.
    return null;
  }

  /**
   * Builds bindings for internal numbers 201 to 245. This is the only block with fewer than 50
   * cases.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 201:
        {
          // First case of the fifth block. Traced from the top: (201 - 1) / 50 = 4.
          if ("layout/item_spor_detail_list_0".equals(tag)) {
            return new ItemSporDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spor_detail_list is invalid. Received: " + tag);
        }
      case 202:
        {
          if ("layout/item_spsc_myfavorite_layout_0".equals(tag)) {
            return new ItemSpscMyfavoriteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spsc_myfavorite_layout is invalid. Received: " + tag);
        }
      case 203:
        {
          if ("layout/item_spsc_mylick_layout_0".equals(tag)) {
            return new ItemSpscMylickLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spsc_mylick_layout is invalid. Received: " + tag);
        }
      case 204:
        {
          if ("layout/item_spsc_mypinglun_layout_0".equals(tag)) {
            return new ItemSpscMypinglunLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spsc_mypinglun_layout is invalid. Received: " + tag);
        }
      case 205:
        {
          if ("layout/item_spsc_myupdata_layout_0".equals(tag)) {
            return new ItemSpscMyupdataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spsc_myupdata_layout is invalid. Received: " + tag);
        }
      case 206:
        {
          if ("layout/item_spsc_pinglun_layout_0".equals(tag)) {
            return new ItemSpscPinglunLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spsc_pinglun_layout is invalid. Received: " + tag);
        }
      case 207:
        {
          if ("layout/item_submit_option_0".equals(tag)) {
            return new ItemSubmitOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_submit_option is invalid. Received: " + tag);
        }
      case 208:
        {
          if ("layout/item_tax_kehu_list_0".equals(tag)) {
            return new ItemTaxKehuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tax_kehu_list is invalid. Received: " + tag);
        }
      case 209:
        {
          if ("layout/item_tixing_main_layout_0".equals(tag)) {
            return new ItemTixingMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tixing_main_layout is invalid. Received: " + tag);
        }
      case 210:
        {
          if ("layout/item_urmp_choose_budget_or_business_0".equals(tag)) {
            return new ItemUrmpChooseBudgetOrBusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_urmp_choose_budget_or_business is invalid. Received: " + tag);
        }
      case 211:
        {
          if ("layout/item_urmpdq_from_list_0".equals(tag)) {
            return new ItemUrmpdqFromListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_urmpdq_from_list is invalid. Received: " + tag);
        }
      case 212:
        {
          if ("layout/item_vacation_list_0".equals(tag)) {
            return new ItemVacationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vacation_list is invalid. Received: " + tag);
        }
      case 213:
        {
          if ("layout/item_vertical_view_0".equals(tag)) {
            return new ItemVerticalViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_view is invalid. Received: " + tag);
        }
      case 214:
        {
          if ("layout/item_wlgjdetail_list_0".equals(tag)) {
            return new ItemWlgjdetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wlgjdetail_list is invalid. Received: " + tag);
        }
      case 215:
        {
          if ("layout/item_workload_detail_0".equals(tag)) {
            return new ItemWorkloadDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workload_detail is invalid. Received: " + tag);
        }
      case 216:
        {
          if ("layout/item_zxsjsjdg_list_0".equals(tag)) {
            return new ItemZxsjsjdgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zxsjsjdg_list is invalid. Received: " + tag);
        }
      case 217:
        {
          if ("layout/layout_contact_item_person_0".equals(tag)) {
            return new LayoutContactItemPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_contact_item_person is invalid. Received: " + tag);
        }
      case 218:
        {
          if ("layout/layout_contact_item_tree_0".equals(tag)) {
            return new LayoutContactItemTreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_contact_item_tree is invalid. Received: " + tag);
        }
      case 219:
        {
          if ("layout/layout_contact_section_0".equals(tag)) {
            return new LayoutContactSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_contact_section is invalid. Received: " + tag);
        }
      case 220:
        {
          if ("layout/layout_only_frame_0".equals(tag)) {
            return new LayoutOnlyFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_only_frame is invalid. Received: " + tag);
        }
      case 221:
        {
          if ("layout/layout_only_list_0".equals(tag)) {
            return new LayoutOnlyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_only_list is invalid. Received: " + tag);
        }
      case 222:
        {
          if ("layout/layout_only_rcv_0".equals(tag)) {
            return new LayoutOnlyRcvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_only_rcv is invalid. Received: " + tag);
        }
      case 223:
        {
          if ("layout/layout_only_table_0".equals(tag)) {
            return new LayoutOnlyTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_only_table is invalid. Received: " + tag);
        }
      case 224:
        {
          if ("layout/layout_plan_table_0".equals(tag)) {
            return new LayoutPlanTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_plan_table is invalid. Received: " + tag);
        }
      case 225:
        {
          if ("layout/layout_section_0".equals(tag)) {
            return new LayoutSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_section is invalid. Received: " + tag);
        }
      case 226:
        {
          if ("layout/layout_section_doc_0".equals(tag)) {
            return new LayoutSectionDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_section_doc is invalid. Received: " + tag);
        }
      case 227:
        {
          if ("layout/layout_section_iht_0".equals(tag)) {
            return new LayoutSectionIhtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_section_iht is invalid. Received: " + tag);
        }
      case 228:
        {
          if ("layout/layout_sltpep_iht_0".equals(tag)) {
            return new LayoutSltpepIhtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sltpep_iht is invalid. Received: " + tag);
        }
      case 229:
        {
          if ("layout/layout_urmp_table_0".equals(tag)) {
            return new LayoutUrmpTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_urmp_table is invalid. Received: " + tag);
        }
      case 230:
        {
          if ("layout/layout_workload_detail_other_0".equals(tag)) {
            return new LayoutWorkloadDetailOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_workload_detail_other is invalid. Received: " + tag);
        }
      case 231:
        {
          if ("layout/nask_item_0".equals(tag)) {
            return new NaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nask_item is invalid. Received: " + tag);
        }
      case 232:
        {
          if ("layout/nbsjzj_item_0".equals(tag)) {
            return new NbsjzjItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nbsjzj_item is invalid. Received: " + tag);
        }
      case 233:
        {
          if ("layout/nyscg_checkbox_item_0".equals(tag)) {
            return new NyscgCheckboxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nyscg_checkbox_item is invalid. Received: " + tag);
        }
      case 234:
        {
          if ("layout/nyscg_crossdata_item_0".equals(tag)) {
            return new NyscgCrossdataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nyscg_crossdata_item is invalid. Received: " + tag);
        }
      case 235:
        {
          if ("layout/quick_login_layout_0".equals(tag)) {
            return new QuickLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_login_layout is invalid. Received: " + tag);
        }
      case 236:
        {
          if ("layout/rc_history_title_0".equals(tag)) {
            return new RcHistoryTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rc_history_title is invalid. Received: " + tag);
        }
      case 237:
        {
          // Full path for one layout: layoutIds maps R.layout.rcv_item to 237, (237 - 1) / 50 = 4
          // routes here, and the tag must read "layout/rcv_item_0". InnerLayoutIdLookup maps that
          // same string back to R.layout.rcv_item.
          if ("layout/rcv_item_0".equals(tag)) {
            return new RcvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rcv_item is invalid. Received: " + tag);
        }
      case 238:
        {
          if ("layout/scbywgl_crossdata_item_0".equals(tag)) {
            return new ScbywglCrossdataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scbywgl_crossdata_item is invalid. Received: " + tag);
        }
      case 239:
        {
          if ("layout/scbywgl_crossdata_sub_item_0".equals(tag)) {
            return new ScbywglCrossdataSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scbywgl_crossdata_sub_item is invalid. Received: " + tag);
        }
      case 240:
        {
          if ("layout/sf_frag_tab_deal_0".equals(tag)) {
            return new SfFragTabDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sf_frag_tab_deal is invalid. Received: " + tag);
        }
      case 241:
        {
          if ("layout/sf_frag_tab_home_0".equals(tag)) {
            return new SfFragTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sf_frag_tab_home is invalid. Received: " + tag);
        }
      case 242:
        {
          if ("layout/spsc_frag_tab_deal_0".equals(tag)) {
            return new SpscFragTabDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spsc_frag_tab_deal is invalid. Received: " + tag);
        }
      case 243:
        {
          if ("layout/spsc_pics_item_0".equals(tag)) {
            return new SpscPicsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spsc_pics_item is invalid. Received: " + tag);
        }
      case 244:
        {
          if ("layout/test_activity_third_0".equals(tag)) {
            return new TestActivityThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_activity_third is invalid. Received: " + tag);
        }
      case 245:
        {
          // Highest case overall; no number above 245 is registered in layoutIds.
          if ("layout/ywzd_purchase_item_0".equals(tag)) {
            return new YwzdPurchaseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ywzd_purchase_item is invalid. Received: " + tag);
        }
    }
    // Returns null for numbers outside 201 to 245.
    return null;
  }

  /**
   * Single-view lookup. It converts the resource id to an internal number, requires the view to
   * carry a tag, and hands off to the method that owns that number's block. An unregistered layout
   * id returns null instead of throwing. A registered one either yields its binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is absent. Every stored value is 1 or greater, so
    // 0 reliably means "not registered".
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only a registered layout reaches the tag check. An unknown layout therefore never throws
    // here, even if its view has no tag.
    if(localizedLayoutId > 0) {
      // This tag is the same object each case compares with "layout/<name>_0". It is read once and
      // passed down rather than read again in each method.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws RuntimeException here. A present but wrong tag throws
        // IllegalArgumentException from the case method instead, so the two failures can be told
        // apart.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are handled in blocks of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Subtracting 1 before dividing keeps each multiple of 50 in the lower block. For example,
      // (50 - 1) / 50 = 0 sends 50 to method 0. Without the subtraction, 50 / 50 = 1 would send it
      // to method 1, which has no case 50 and returns null.
      switch(methodIndex) {
        case 0: {
          // The case method receives the internal number, not the R.layout id, because its case
          // labels are internal numbers.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          // The highest registered number, 245, gives 244 / 50 = 4, so no index above 4 arises
          // from layoutIds.
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered layout id. It would also be reached for a block index with no
    // case, though layoutIds never produces one.
    return null;
  }

  /**
   * Multi-view lookup. It returns null for a null or empty array. For a registered layout it
   * checks only that the first view has a tag and throws if not. Every path that completes returns
   * null, so this mapper never supplies a binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes first so that views[0] below cannot be out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-means-absent rule as the single-view overload.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unregistered layouts and for registered ones whose first view is tagged.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. It returns 0 when the tag is unknown or
   * null, matching the "absent" value used by layoutIds.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get accepts a null key, but the early return makes the null case explicit and avoids
    // loading InnerLayoutIdLookup for it.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers InnerLayoutIdLookup's static initializer, so the table of 245
    // strings is built on the first call and not when this class loads. For example,
    // "layout/fragment_home2_0" yields R.layout.fragment_home2, while "layout/fragment_home2"
    // without the suffix yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional tests for null before unboxing, so a miss returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps an integer id to a property name through InnerBrLookup. For example, 20 gives "onClick".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 26 gives null. The
    // first call triggers InnerBrLookup's static initializer.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list containing one mapper instance from the
   * androidx.databinding.library.baseAdapters package. Each call creates both a new list and a new
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested static holder, so its table is built only when its field is first accessed, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 27 matches the 27 entries below, which use keys 0 through 26 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Key 0 holds "_all". Keys 1 through 26 hold names in alphabetical order, one name per key.
      sKeys.put(0, "_all");
      sKeys.put(1, "applyBudge");
      sKeys.put(2, "applyContact");
      sKeys.put(3, "applyDate");
      sKeys.put(4, "applyDecisContent");
      sKeys.put(5, "applyFrom");
      sKeys.put(6, "applyInvestName");
      sKeys.put(7, "applyNum");
      sKeys.put(8, "applyOrg");
      sKeys.put(9, "applyOrgLeader");
      sKeys.put(10, "attachmentNum");
      sKeys.put(11, "backgroundExplain");
      sKeys.put(12, "budgetDate");
      sKeys.put(13, "detail");
      sKeys.put(14, "event");
      sKeys.put(15, "isNoShow");
      // Key 16 is "item". convertBrIdToString(16) returns this string.
      sKeys.put(16, "item");
      sKeys.put(17, "level");
      sKeys.put(18, "login");
      sKeys.put(19, "model");
      sKeys.put(20, "onClick");
      sKeys.put(21, "people");
      sKeys.put(22, "perforAnaysis");
      sKeys.put(23, "person");
      sKeys.put(24, "projectContent");
      sKeys.put(25, "projectName");
      // Key 26 is the highest, so convertBrIdToString(27) returns null.
      sKeys.put(26, "special");
    }
  }

  /**
   * Holder for the tag-to-resource table, built lazily on the first getLayoutId call. Its keys are
   * the same strings the case methods compare against. Its values are the same R.layout ids used
   * as keys in layoutIds. So a tag maps to an R.layout id, and that id maps to the internal number
   * whose case accepts the tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 245 equals the entry count, which is also the number of entries in layoutIds.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(245);

    static {
      // Each key is "layout/" plus the layout name plus "_0". Here "layout/account_login_layout_0"
      // maps to R.layout.account_login_layout, which layoutIds turns into 1, the first case of
      // internalGetViewDataBinding0.
      sKeys.put("layout/account_login_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.account_login_layout);
      sKeys.put("layout/acivity_about_us_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_about_us);
      sKeys.put("layout/acivity_base_submit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_base_submit);
      sKeys.put("layout/acivity_bm_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_bm_detail);
      sKeys.put("layout/acivity_bm_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_bm_list);
      sKeys.put("layout/acivity_bm_submit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_bm_submit);
      sKeys.put("layout/acivity_draw_name_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_draw_name);
      sKeys.put("layout/acivity_hl_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_hl_detail);
      sKeys.put("layout/acivity_om_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_om_detail);
      sKeys.put("layout/acivity_om_submit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_om_submit);
      sKeys.put("layout/acivity_search_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_search);
      sKeys.put("layout/acivity_sfuse_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_sfuse_list);
      sKeys.put("layout/acivity_spscuse_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_spscuse_list);
      sKeys.put("layout/acivity_todo_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_todo_list);
      sKeys.put("layout/acivity_todo_swipe_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_todo_swipe_list);
      sKeys.put("layout/acivity_workload_edit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_workload_edit);
      sKeys.put("layout/acivity_workload_tree_0", moa.simbest.ha.chinamobile.com.maip.R.layout.acivity_workload_tree);
      sKeys.put("layout/activity_anddoc_info_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_anddoc_info_item);
      sKeys.put("layout/activity_app_news_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_app_news);
      sKeys.put("layout/activity_application_login_record_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_application_login_record);
      sKeys.put("layout/activity_b2bxsdp_custom_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_b2bxsdp_custom);
      sKeys.put("layout/activity_b2bzcxy_custom_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_b2bzcxy_custom);
      sKeys.put("layout/activity_base_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_base_detail);
      sKeys.put("layout/activity_base_detail_ngmmb_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_base_detail_ngmmb);
      sKeys.put("layout/activity_base_turn_audit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_base_turn_audit);
      sKeys.put("layout/activity_bm_preview_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_bm_preview);
      sKeys.put("layout/activity_bm_preview_img_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_bm_preview_img);
      sKeys.put("layout/activity_bm_sys_preview_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_bm_sys_preview);
      sKeys.put("layout/activity_camera_main_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_camera_main);
      sKeys.put("layout/activity_car_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_car_detail);
      sKeys.put("layout/activity_car_home_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_car_home);
      sKeys.put("layout/activity_car_info_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_car_info_detail);
      sKeys.put("layout/activity_car_submit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_car_submit);
      sKeys.put("layout/activity_ccpn_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_ccpn_detail);
      sKeys.put("layout/activity_check_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_check);
      // "layout/activity_check2_0" maps to R.layout.activity_check2, internal number 36, the case
      // directly after activity_check.
      sKeys.put("layout/activity_check2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_check2);
      sKeys.put("layout/activity_contact_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_contact_detail);
      sKeys.put("layout/activity_contact_search_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_contact_search);
      sKeys.put("layout/activity_coredata_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_coredata_detail);
      sKeys.put("layout/activity_doc_info_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_doc_info);
      sKeys.put("layout/activity_doc_info_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_doc_info_item);
      sKeys.put("layout/activity_empty_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_empty_layout);
      sKeys.put("layout/activity_fragment_and_button_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_fragment_and_button);
      sKeys.put("layout/activity_guanxin_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_guanxin_detail);
      sKeys.put("layout/activity_guanxin_detail2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_guanxin_detail2);
      sKeys.put("layout/activity_guanxin_pre_next_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_guanxin_pre_next);
      sKeys.put("layout/activity_guanxin_pre_next2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_guanxin_pre_next2);
      sKeys.put("layout/activity_ibz_sugsubmit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_ibz_sugsubmit);
      sKeys.put("layout/activity_iht_pepsubmit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_iht_pepsubmit);
      sKeys.put("layout/activity_iht_sugsubmit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_iht_sugsubmit);
      sKeys.put("layout/activity_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_list);
      sKeys.put("layout/activity_login2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_login2);
      sKeys.put("layout/activity_login3_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_login3);
      sKeys.put("layout/activity_login4_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_login4);
      sKeys.put("layout/activity_main_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_main);
      sKeys.put("layout/activity_main_other_user_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_main_other_user);
      sKeys.put("layout/activity_manager_app_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_manager_app);
      sKeys.put("layout/activity_manager_appshop_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_manager_appshop);
      sKeys.put("layout/activity_meeting_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_meeting_detail);
      sKeys.put("layout/activity_more_app_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_more_app);
      sKeys.put("layout/activity_more_app2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_more_app2);
      sKeys.put("layout/activity_muti_select_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_muti_select);
      sKeys.put("layout/activity_nbfdz_custom_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nbfdz_custom);
      sKeys.put("layout/activity_nbfdz_mysmarttable_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nbfdz_mysmarttable);
      sKeys.put("layout/activity_network_search_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_network_search);
      sKeys.put("layout/activity_niasf_custom_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_niasf_custom);
      sKeys.put("layout/activity_nqrsfxfk_main_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nqrsfxfk_main);
      sKeys.put("layout/activity_om_home_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_om_home);
      sKeys.put("layout/activity_only_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_only_layout);
      sKeys.put("layout/activity_pics_start_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_pics_start);
      sKeys.put("layout/activity_plan_choose_person_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_plan_choose_person);
      sKeys.put("layout/activity_plan_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_plan_detail);
      sKeys.put("layout/activity_plan_detail1_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_plan_detail1);
      sKeys.put("layout/activity_plan_detail2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_plan_detail2);
      sKeys.put("layout/activity_plan_pre_next_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_plan_pre_next);
      sKeys.put("layout/activity_rewmp_main_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_rewmp_main);
      sKeys.put("layout/activity_rewmp_tab_vp_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_rewmp_tab_vp);
      sKeys.put("layout/activity_search_people_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_search_people);
      sKeys.put("layout/activity_select_group_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_group);
      sKeys.put("layout/activity_select_people_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people);
      sKeys.put("layout/activity_select_people_anddoc_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_anddoc);
      sKeys.put("layout/activity_select_people_anddoc_leader_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_anddoc_leader);
      sKeys.put("layout/activity_select_people_doc_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_doc);
      sKeys.put("layout/activity_select_people_doc_leader_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_doc_leader);
      sKeys.put("layout/activity_set_gesture_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_set_gesture);
      sKeys.put("layout/activity_set_gesture_lock_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_set_gesture_lock);
      sKeys.put("layout/activity_sf_base_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_sf_base_detail);
      sKeys.put("layout/activity_sf_main_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_sf_main);
      sKeys.put("layout/activity_spsc_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_spsc_detail);
      sKeys.put("layout/activity_tab_info_vp_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_tab_info_vp);
      sKeys.put("layout/activity_tab_vp_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_tab_vp);
      sKeys.put("layout/activity_tab_vp_dict_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_tab_vp_dict);
      sKeys.put("layout/activity_tab_vp_new_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_tab_vp_new);
      sKeys.put("layout/activity_through_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_through_detail);
      sKeys.put("layout/activity_through_pre_next_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_through_pre_next);
      sKeys.put("layout/activity_trade_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_trade_detail);
      sKeys.put("layout/activity_trade_pre_next_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_trade_pre_next);
      sKeys.put("layout/activity_unbind_devices_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_unbind_devices);
      sKeys.put("layout/activity_unifyproxy_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_unifyproxy_detail);
      sKeys.put("layout/activity_urmp_choose_budget_or_business_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_urmp_choose_budget_or_business);
      sKeys.put("layout/activity_urmp_choose_budget_or_business2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_urmp_choose_budget_or_business2);
      sKeys.put("layout/activity_urmp_search_budget_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_urmp_search_budget);
      sKeys.put("layout/activity_urmp_search_budget2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_urmp_search_budget2);
      sKeys.put("layout/activity_vacation_info_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_vacation_info);
      sKeys.put("layout/activity_video_start_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_video_start);
      sKeys.put("layout/activity_wsda_borrow_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_wsda_borrow);
      sKeys.put("layout/activity_wsda_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_wsda_detail);
      sKeys.put("layout/activity_wsda_tab_vp_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_wsda_tab_vp);
      sKeys.put("layout/activity_zxsj_main_0", moa.simbest.ha.chinamobile.com.maip.R.layout.activity_zxsj_main);
      sKeys.put("layout/add_listbutton_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.add_listbutton_item);
      sKeys.put("layout/add_listbutton_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.add_listbutton_layout);
      sKeys.put("layout/add_recyckerview_0", moa.simbest.ha.chinamobile.com.maip.R.layout.add_recyckerview);
      sKeys.put("layout/bjmy_crossdata_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.bjmy_crossdata_item);
      sKeys.put("layout/camera_frag_tab_home_0", moa.simbest.ha.chinamobile.com.maip.R.layout.camera_frag_tab_home);
      sKeys.put("layout/camera_frag_tab_updata_0", moa.simbest.ha.chinamobile.com.maip.R.layout.camera_frag_tab_updata);
      sKeys.put("layout/frag_tab_vp_deal_0", moa.simbest.ha.chinamobile.com.maip.R.layout.frag_tab_vp_deal);
      sKeys.put("layout/fragment_activity_base_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_activity_base_detail);
      sKeys.put("layout/fragment_app_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_app);
      sKeys.put("layout/fragment_base_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_base_detail);
      sKeys.put("layout/fragment_base_detail2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_base_detail2);
      sKeys.put("layout/fragment_car_daiban_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_car_daiban);
      sKeys.put("layout/fragment_car_info_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_car_info);
      sKeys.put("layout/fragment_contact_simbest_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_contact_simbest);
      sKeys.put("layout/fragment_guanxin_demand_submit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_guanxin_demand_submit);
      sKeys.put("layout/fragment_guanxin_demand_submit2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_guanxin_demand_submit2);
      // The fragment_home2 and fragment_home2_other_user keys are distinct whole strings. A lookup
      // with either one returns only its own R.layout id.
      sKeys.put("layout/fragment_home2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_home2);
      sKeys.put("layout/fragment_home2_other_user_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_home2_other_user);
      sKeys.put("layout/fragment_home3_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_home3);
      sKeys.put("layout/fragment_home_btm_news_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_home_btm_news);
      sKeys.put("layout/fragment_home_gq_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_home_gq);
      sKeys.put("layout/fragment_message_simbest_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_message_simbest);
      sKeys.put("layout/fragment_new_contact_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_new_contact);
      sKeys.put("layout/fragment_person_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_person);
      sKeys.put("layout/fragment_rewmp_query_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_rewmp_query);
      sKeys.put("layout/fragment_rewmp_settings_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_rewmp_settings);
      sKeys.put("layout/fragment_scheule_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_scheule);
      sKeys.put("layout/fragment_through_cosmic_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_cosmic);
      sKeys.put("layout/fragment_through_demand_feed_back_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_demand_feed_back);
      sKeys.put("layout/fragment_through_demand_submit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_demand_submit);
      sKeys.put("layout/fragment_through_demand_submit2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_demand_submit2);
      sKeys.put("layout/fragment_through_workload_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_workload);
      sKeys.put("layout/fragment_through_workload_dq_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_through_workload_dq);
      sKeys.put("layout/fragment_trade_demand_submit_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_trade_demand_submit);
      sKeys.put("layout/fragment_trade_workload_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_trade_workload);
      sKeys.put("layout/fragment_urmp_fb_0", moa.simbest.ha.chinamobile.com.maip.R.layout.fragment_urmp_fb);
      sKeys.put("layout/guesture_login_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.guesture_login_layout);
      sKeys.put("layout/item_bm_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list);
      sKeys.put("layout/item_bm_list_dq_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list_dq);
      sKeys.put("layout/item_bm_list_nccpn_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list_nccpn);
      sKeys.put("layout/item_bm_list_room_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list_room);
      sKeys.put("layout/item_bm_list_urmp_new_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list_urmp_new);
      sKeys.put("layout/item_bm_list_urmp_uiue_new_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_bm_list_urmp_uiue_new);
      sKeys.put("layout/item_camera_homelist_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_camera_homelist);
      sKeys.put("layout/item_car_choose_car_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_car_choose_car);
      sKeys.put("layout/item_card_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_card_list);
      sKeys.put("layout/item_ccpndetail_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_ccpndetail_list);
      sKeys.put("layout/item_check_singleline_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_check_singleline);
      sKeys.put("layout/item_comment_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_comment_list);
      sKeys.put("layout/item_contact_dept_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_contact_dept);
      sKeys.put("layout/item_contact_people_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_contact_people);
      sKeys.put("layout/item_contact_people_main_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_contact_people_main);
      sKeys.put("layout/item_cwnk_kzd_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_cwnk_kzd_list);
      sKeys.put("layout/item_dialog_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_dialog_list);
      sKeys.put("layout/item_feedback_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_feedback_list);
      sKeys.put("layout/item_fragment_car_daiban_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_fragment_car_daiban);
      sKeys.put("layout/item_fragment_car_info_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_fragment_car_info);
      sKeys.put("layout/item_fxbsjpj_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_fxbsjpj_list);
      sKeys.put("layout/item_grid_app_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_grid_app);
      sKeys.put("layout/item_grid_appshop_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_grid_appshop);
      sKeys.put("layout/item_grid_main_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_grid_main);
      sKeys.put("layout/item_grid_schedule_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_grid_schedule);
      sKeys.put("layout/item_home_viewpage_news_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_home_viewpage_news);
      sKeys.put("layout/item_home_viewpage_news1_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_home_viewpage_news1);
      sKeys.put("layout/item_iarchive_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_iarchive_list);
      sKeys.put("layout/item_image_news_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_image_news);
      sKeys.put("layout/item_kqrylb_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_kqrylb_list);
      sKeys.put("layout/item_list_urmp_fb_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_list_urmp_fb);
      sKeys.put("layout/item_login_device_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_login_device);
      sKeys.put("layout/item_main_deal_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_main_deal);
      sKeys.put("layout/item_muti_group_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_muti_group_item);
      sKeys.put("layout/item_news_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_news_list);
      sKeys.put("layout/item_news_main_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_news_main);
      sKeys.put("layout/item_nmims_selected_org_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_nmims_selected_org);
      sKeys.put("layout/item_ntydl_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_ntydl_list);
      sKeys.put("layout/item_om_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_om_list);
      sKeys.put("layout/item_om_mine_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_om_mine_list);
      sKeys.put("layout/item_plan_home_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_plan_home);
      sKeys.put("layout/item_pop_dept_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_pop_dept_list);
      sKeys.put("layout/item_project_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_project_list);
      sKeys.put("layout/item_rc_week_main_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_rc_week_main_layout);
      sKeys.put("layout/item_rcv_honer_txt_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_rcv_honer_txt);
      sKeys.put("layout/item_rewmp_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_rewmp_list);
      sKeys.put("layout/item_select_people_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_select_people);
      sKeys.put("layout/item_select_people2_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_select_people2);
      sKeys.put("layout/item_select_people3_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_select_people3);
      sKeys.put("layout/item_select_people_doc_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_select_people_doc);
      sKeys.put("layout/item_select_peopleordpmt_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_select_peopleordpmt);
      sKeys.put("layout/item_selected_org_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_selected_org);
      sKeys.put("layout/item_selected_people_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_selected_people);
      sKeys.put("layout/item_sjbgmx_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_sjbgmx_list);
      sKeys.put("layout/item_spor_detail_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_spor_detail_list);
      sKeys.put("layout/item_spsc_myfavorite_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_spsc_myfavorite_layout);
      sKeys.put("layout/item_spsc_mylick_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_spsc_mylick_layout);
      sKeys.put("layout/item_spsc_mypinglun_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_spsc_mypinglun_layout);
      sKeys.put("layout/item_spsc_myupdata_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_spsc_myupdata_layout);
      sKeys.put("layout/item_spsc_pinglun_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_spsc_pinglun_layout);
      sKeys.put("layout/item_submit_option_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_submit_option);
      sKeys.put("layout/item_tax_kehu_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_tax_kehu_list);
      sKeys.put("layout/item_tixing_main_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_tixing_main_layout);
      sKeys.put("layout/item_urmp_choose_budget_or_business_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_urmp_choose_budget_or_business);
      sKeys.put("layout/item_urmpdq_from_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_urmpdq_from_list);
      sKeys.put("layout/item_vacation_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_vacation_list);
      sKeys.put("layout/item_vertical_view_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_vertical_view);
      sKeys.put("layout/item_wlgjdetail_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_wlgjdetail_list);
      sKeys.put("layout/item_workload_detail_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_workload_detail);
      sKeys.put("layout/item_zxsjsjdg_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.item_zxsjsjdg_list);
      sKeys.put("layout/layout_contact_item_person_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_contact_item_person);
      sKeys.put("layout/layout_contact_item_tree_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_contact_item_tree);
      sKeys.put("layout/layout_contact_section_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_contact_section);
      sKeys.put("layout/layout_only_frame_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_only_frame);
      sKeys.put("layout/layout_only_list_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_only_list);
      sKeys.put("layout/layout_only_rcv_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_only_rcv);
      sKeys.put("layout/layout_only_table_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_only_table);
      sKeys.put("layout/layout_plan_table_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_plan_table);
      sKeys.put("layout/layout_section_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_section);
      sKeys.put("layout/layout_section_doc_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_section_doc);
      sKeys.put("layout/layout_section_iht_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_section_iht);
      sKeys.put("layout/layout_sltpep_iht_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_sltpep_iht);
      sKeys.put("layout/layout_urmp_table_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_urmp_table);
      sKeys.put("layout/layout_workload_detail_other_0", moa.simbest.ha.chinamobile.com.maip.R.layout.layout_workload_detail_other);
      sKeys.put("layout/nask_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.nask_item);
      sKeys.put("layout/nbsjzj_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.nbsjzj_item);
      sKeys.put("layout/nyscg_checkbox_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.nyscg_checkbox_item);
      sKeys.put("layout/nyscg_crossdata_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.nyscg_crossdata_item);
      sKeys.put("layout/quick_login_layout_0", moa.simbest.ha.chinamobile.com.maip.R.layout.quick_login_layout);
      sKeys.put("layout/rc_history_title_0", moa.simbest.ha.chinamobile.com.maip.R.layout.rc_history_title);
      // "layout/rcv_item_0" maps back to R.layout.rcv_item, which layoutIds turns into 237.
      sKeys.put("layout/rcv_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.rcv_item);
      sKeys.put("layout/scbywgl_crossdata_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.scbywgl_crossdata_item);
      sKeys.put("layout/scbywgl_crossdata_sub_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.scbywgl_crossdata_sub_item);
      sKeys.put("layout/sf_frag_tab_deal_0", moa.simbest.ha.chinamobile.com.maip.R.layout.sf_frag_tab_deal);
      sKeys.put("layout/sf_frag_tab_home_0", moa.simbest.ha.chinamobile.com.maip.R.layout.sf_frag_tab_home);
      sKeys.put("layout/spsc_frag_tab_deal_0", moa.simbest.ha.chinamobile.com.maip.R.layout.spsc_frag_tab_deal);
      sKeys.put("layout/spsc_pics_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.spsc_pics_item);
      sKeys.put("layout/test_activity_third_0", moa.simbest.ha.chinamobile.com.maip.R.layout.test_activity_third);
      // Last key. "layout/ywzd_purchase_item_0" maps to R.layout.ywzd_purchase_item, internal
      // number 245, the final case of internalGetViewDataBinding4.
      sKeys.put("layout/ywzd_purchase_item_0", moa.simbest.ha.chinamobile.com.maip.R.layout.ywzd_purchase_item);
    }
  }
}
