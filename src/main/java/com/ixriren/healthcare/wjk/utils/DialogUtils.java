/*
 * Static helpers that each build one app dialog with fixed captions, hand it the caller's context
 * and listener, and show it at once. Choices come back only through the listener, so callers get
 * no return value or dialog reference. A few helpers first derive their input: a default birthday,
 * an option list for a picker, or an HTML-parsed update message with a forced-update flag.
 * Everything else is a direct constructor call followed by show().
 */
package com.ixriren.healthcare.wjk.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import com.ixriren.healthcare.wjk.dialog.AreaDialog;
import com.ixriren.healthcare.wjk.dialog.BirthdayDialog;
import com.ixriren.healthcare.wjk.dialog.ChangeNickDialog;
import com.ixriren.healthcare.wjk.dialog.ChangePhoneDialog;
import com.ixriren.healthcare.wjk.dialog.EmptyDeviceDialog;
import com.ixriren.healthcare.wjk.dialog.FamilySettingDialog;
import com.ixriren.healthcare.wjk.dialog.FollowRequestDialog;
import com.ixriren.healthcare.wjk.dialog.ImageSeeDialog;
import com.ixriren.healthcare.wjk.dialog.MontitorDialog;
import com.ixriren.healthcare.wjk.dialog.RecruitDialog;
import com.ixriren.healthcare.wjk.dialog.SelectTimeDialog;
import com.ixriren.healthcare.wjk.dialog.SimpleBaseDialog;
import com.ixriren.healthcare.wjk.dialog.SimpleNoTitleBaseDialog;
import com.ixriren.healthcare.wjk.dialog.SimpleSingleMsgDialog;
import com.ixriren.healthcare.wjk.dialog.SimpleVersionDialog;
import com.ixriren.healthcare.wjk.dialog.SingleChoiceDialog;
import com.ixriren.healthcare.wjk.dialog.StringDialog;
import com.ixriren.healthcare.wjk.dialog.UploadPicDialog;
import com.ixriren.healthcare.wjk.dialog.VaccineSelectDialog;
import com.ixriren.healthcare.wjk.listener.AreaListener;
import com.ixriren.healthcare.wjk.listener.FamilyDialogListener;
import com.ixriren.healthcare.wjk.listener.SimpleClickListener;
import com.ixriren.healthcare.wjk.listener.SingleStringListener;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

	/**
	 * ImageSeeDialog takes an Activity rather than a plain Context along with the image uri.
	 */
	public static void controlImage(Activity conext,String uri){
		ImageSeeDialog dialog = new ImageSeeDialog(conext,uri);
		dialog.show();
	}

	//家人关怀   设置/修改
	public static void familyMemberSetting(Context context,int status,
										   FamilyDialogListener dialogListener){
		// The status integer is passed to the dialog unchanged, which decides between its set and
		// edit modes.
		FamilySettingDialog dialog = new FamilySettingDialog(context,status, dialogListener);
		dialog.show();
	}

	//修改昵称
	public static void changeNickname(Context context,SingleStringListener stringListener){
		// Same dialog class as editRelation; only the title, hint and length-limit captions
		// differ.
		ChangeNickDialog dialog = new ChangeNickDialog(context,stringListener, "昵称",
				"请输入昵称",  "昵称不能超过5个字");
		dialog.show();
	}

	//跟随申请
	public static void followOldRequest(Context context,SingleStringListener stringListener){
		// All three caption strings are empty, so any text shown comes from the dialog itself.
		FollowRequestDialog dialog = new FollowRequestDialog(context,stringListener, "",
				"",  "");
		dialog.show();
	}

	//修改与宝贝关系
	public static void editRelation(Context context,SingleStringListener stringListener){
		ChangeNickDialog dialog = new ChangeNickDialog(context,stringListener, "与宝贝关系",
				"请输入关系",  "关系名称不能超过5个字");
		dialog.show();
	}

	//修改手机号（11位）
	public static void changePhone(Context context,SingleStringListener stringListener){
		// The third caption is empty; the 11-digit hint is only a placeholder string here and is
		// not checked in this method.
		ChangePhoneDialog dialog = new ChangePhoneDialog(
				context, stringListener, "手机号", "请输入11位手机号", "");
		dialog.show();
	}

	//生日选择，未设置时默认今天
	public static void birthdayDialog(Context context,String title,String birthday,int showYear,
			SingleStringListener stringListener){
		String date;
		// An empty birthday is replaced by CMethod.getFullDay(), so the picker always opens on a
		// date. A stored value is passed as is.
		if (CMethod.isEmpty(birthday)) {
			date = CMethod.getFullDay();
		}else {
			date = birthday;
		}
		BirthdayDialog dialog = new BirthdayDialog(context,title,date,showYear,stringListener);
		dialog.show();
	}

	//时间选择器
	public static void selectTimeDialog(Context context,String title,String time,
			SingleStringListener stringListener){
		// The time string is passed as given with no default, unlike birthdayDialog.
		SelectTimeDialog dialog = new SelectTimeDialog(
				context, title, time,stringListener);
		dialog.show();
	}

	//切换账号提醒
	public static void switchAccountDialog(Context context,SimpleClickListener clickListener){
		// The message is split over two strings: the logout notice and the confirm question.
		SimpleBaseDialog dialog = new SimpleBaseDialog(context, "解除绑定", "当前帐号退出后",
				"是否确定切换帐号?", "取消", "确定", clickListener);
		dialog.show();
	}

	//解绑提醒
	public static void removeBindDialog(Context context,SimpleClickListener clickListener){
		// Cancel and confirm captions follow the title, the message and one empty line, the same
		// order used by the other SimpleBaseDialog helpers.
		SimpleBaseDialog dialog = new SimpleBaseDialog(
				context, "解除绑定", "解除绑定后，您将无法查看手表的信息，是否确定解绑此设备?", "", "取消", "确定",
				clickListener);
		dialog.show();
	}

	//免打扰提醒
	public static void notDisturbDialog(Context context,SimpleClickListener clickListener){
		// The confirm caption here means "go to settings", so the listener's positive path should
		// open the do-not-disturb settings.
		SimpleBaseDialog dialog = new SimpleBaseDialog(
				context, "温馨提示", "免打扰时间段内您无法拨打宝贝的电话", "", "取消", "去设置",
				clickListener);
		dialog.show();
	}
	
	//下载图书流量提醒
	public static void loadingBookDialog(Context context,SimpleClickListener clickListener){
		// Shown before a book download on mobile data; the two captions are "read later" and
		// "continue reading".
		SimpleBaseDialog dialog = new SimpleBaseDialog(
				context, "温馨提示", "当前正在使用数据流量，下载图书可能会产生流量费用，是否继续？"
				, "", "稍后阅读", "继续阅读", clickListener);
		dialog.show();
	}

	//远程关机提醒
	public static void remoteShutdownDialog(Context context,SimpleClickListener clickListener){
		// The remote watch shutdown is confirmed through the same listener callbacks; this method
		// itself sends nothing.
		SimpleBaseDialog dialog = new SimpleBaseDialog(
				context, "远程关机", "您确定远程关闭手表?"
				, "", "取消", "确定", clickListener);
		dialog.show();
	}

	//WIFI选择
	public static void WIFISelectedDialog(Context context, SimpleClickListener clickListener){
		// Unlike most helpers, both message lines are filled: the no-WiFi notice and the
		// data-usage question.
		SimpleBaseDialog dialog = new SimpleBaseDialog(
				context, "未打开WIFI", "当前WIFI未连接，观看需消耗数据流量?"
				, "确定使用数据流量观看？", "取消", "继续", clickListener);
		dialog.show();
	}
	
	//退出账号提醒
	public static void logOffDialog(Context context,SimpleClickListener clickListener){
		// Logout confirmation with an empty second line.
		SimpleBaseDialog dialog = new SimpleBaseDialog(
				context, "退出账号", "您确定要退出吗?", ""
				, "取消", "确定", clickListener);
		dialog.show();
	}

	//解绑手表提醒
	public static void reBindDialog(Context context,SimpleClickListener clickListener){
		// Watch unbind confirmation; removeBindDialog shows a longer unbind message.
		SimpleBaseDialog dialog = new SimpleBaseDialog(
				context, "解绑手表", "您确定要解绑手表吗?", ""
				, "取消", "确定", clickListener);
		dialog.show();
	}
	
	//取消关照提醒
	public static void reBindOlder(Context context,SimpleClickListener clickListener){
		// Confirms cancelling care of an elder, using the same layout as the other confirmations.
		SimpleBaseDialog dialog = new SimpleBaseDialog(
				context, "取消关照", "确定要取消关照吗？", ""
				, "取消", "确定", clickListener);
		dialog.show();
	}

	//转移管理员提醒
	public static void removeManagerDialog(Context context,SimpleClickListener clickListener){
		// Confirms handing administrator rights to another member.
		SimpleBaseDialog dialog = new SimpleBaseDialog(
				context, "转移管理员权限", "确定要转移管理员权限吗？", ""
				, "取消", "确定", clickListener);
		dialog.show();
	}

	//疫苗选择
	public static void vaccineSelectDialog(Context context,String title,
			SimpleClickListener clickListener){
		// Only the title is supplied; the vaccine options come from VaccineSelectDialog.
		VaccineSelectDialog dialog = new VaccineSelectDialog
				(context, title, clickListener);
		dialog.show();
	}

	//版本更新弹框（非强制更新）
	public static void versionUpdateDialog(Context context,String title,String msg,
			SimpleClickListener clickListener){
		// The message is parsed as HTML so markup renders styled; the title gets the "new version
		// found" prefix. A cancel caption plus flag 0 make this the optional update.
		SimpleVersionDialog dialog = new SimpleVersionDialog(context, "发现新版本"+title,
				  Html.fromHtml(msg), "", "取消", "马上更新", 0, clickListener);
		dialog.show();
	}

	//版本更新弹框（强制更新）
	public static void versionForceUpdateDialog(Context context,String title,String msg,
		SimpleClickListener clickListener){
		// Differs from versionUpdateDialog only in the empty cancel caption and flag 1, leaving
		// just the update button.
		SimpleVersionDialog dialog = new SimpleVersionDialog(context, "发现新版本"+title,
				  Html.fromHtml(msg), "", "", "马上更新", 1, clickListener);
		dialog.show();
	}

	//投保需联系管理员弹出框
	public static void showManagePriorityDialog(Context context,SimpleClickListener clickListener){
		// SingleChoiceDialog has one button, so the listener sees only acknowledgement.
		SingleChoiceDialog dialog = new SingleChoiceDialog(
				context, "", "投保请联系手表管理员", "", "确定", clickListener);
		dialog.show();
	}

	//无法投保弹出框
	public static void NOInsuranceDialog(Context context,SimpleClickListener clickListener){
		// The contact number goes in its own argument, separate from the sentence.
		SingleChoiceDialog dialog = new SingleChoiceDialog(
				context, "", "您购买的套餐无保险服务,如需开通请拨打", "010-12345678", "确定", clickListener);
		dialog.show();
	}

	//单条消息删除dialog
	public static void deleteMsgDialog(Context context,SimpleClickListener clickListener){
		// SimpleSingleMsgDialog takes the message, an empty second line, then cancel and confirm
		// captions.
		SimpleSingleMsgDialog dialog = new SimpleSingleMsgDialog(
				context, "您确定删除本条消息？", "", "取消", "确定",clickListener);
		dialog.show();
	}

	//删除所有消息dialog
	public static void deleteConvarsationDialog(Context context,SimpleClickListener clickListener){
		// Confirms clearing every message in the conversation, not just one.
		SimpleSingleMsgDialog dialog = new SimpleSingleMsgDialog(context, "您确定清空所有消息？",
																 "",  "取消", "确定",clickListener);
		dialog.show();
	}

	//编辑成长记录dialog
	public static void editGrowRecordDialog(Context context,SimpleClickListener clickListener){
		// Confirms updating an existing growth record.
		SimpleSingleMsgDialog dialog = new SimpleSingleMsgDialog(context, "您确定要更新该条记录吗？",
																 "",  "取消", "确定",clickListener);
		dialog.show();
	}

	//删除成长记录dialog
	public static void deleteGrowRecordDialog(Context context,SimpleClickListener clickListener){
		// Confirms deleting a growth record.
		SimpleSingleMsgDialog dialog = new SimpleSingleMsgDialog(
				context, "您确定要删除该条记录吗？", "", "取消", "确定",
				clickListener);
		dialog.show();
	}

	//电子围栏删除提醒
	public static void deleteSaveFenceDialog(Context context,SimpleClickListener clickListener){
		// Confirms deleting a saved safe area (electronic fence).
		SimpleSingleMsgDialog dialog = new SimpleSingleMsgDialog(
				context, "是否确定删除该安全区域？", "", "取消", "确定",
				clickListener);
		dialog.show();
	}

	//地区选择弹出框
	public static void areaDialog(Context context,AreaListener areaListener){
		// The picked area comes back through AreaListener, not a string listener.
		AreaDialog dialog = new AreaDialog(context, areaListener);
		dialog.show();
	}

	//监护弹出框
	public static void monitorDialog(Context context){
		// The only helper with no listener, so nothing is reported to the caller.
		MontitorDialog dialog = new MontitorDialog(context);
		dialog.show();
	}

	//证件类型选择
	public static void idTypeDialog(Context context,int type,SingleStringListener stListener){
		// Options are shown in list order, and the chosen string goes to stListener.
		List<String> dataList = new ArrayList<String>();
		// Only type 1 adds the military officer ID, placed first; any other type starts at
		// passport, giving four options instead of five.
		if (type == 1) {
			dataList.add("军官证");
		}
		dataList.add("护照");
		dataList.add("身份证");
		dataList.add("港澳通行证");
		dataList.add("台湾通行证");
		// The list fills the second argument and the "ID type" title the fourth; the rest are
		// empty.
		StringDialog dialog = new StringDialog(context, dataList,
											   "", "证件类型", "", stListener);
		dialog.show();
	}

	//领取保险询问弹出框
	public static void drawInsuranceDialog(Context context,SimpleClickListener clickListener){
		SimpleNoTitleBaseDialog dialog = new SimpleNoTitleBaseDialog(context, "",
					"是否免费领取儿童意外重疾", "综合保险", "否", "是", clickListener);
		dialog.show();
	}

	/**
	 * Needs an Activity, not a Context, like the other picture and recruit dialogs.
	 */
	public static void uploadPicDialog(Activity activity){
		UploadPicDialog dialog = new UploadPicDialog(activity);
		dialog.show();
	}

	/**
	 * Shows RecruitDialog with no listener.
	 */
	public static void newpaperRecruitDialog(Activity activity){
		RecruitDialog dialog = new RecruitDialog(activity);
		dialog.show();
	}

	//性别選取
	public static void userSexDialog(Activity act,SingleStringListener stListener){
		// Two fixed options, male then female, shown in that order.
		List<String> dataList = new ArrayList<String>();
		dataList.add("男");
		dataList.add("女");
		StringDialog dialog = new StringDialog(act, dataList,
											   "", "性别", "", stListener);
		dialog.show();
	}

	//选择关系
	public static void userRelation(Activity act, SingleStringListener stListener){
		// Seven fixed relation options in display order, from son through institution to other.
		List<String> dataList = new ArrayList<String>();
		dataList.add("儿子");
		dataList.add("女儿");
		dataList.add("亲属");
		dataList.add("朋友");
		dataList.add("护工");
		dataList.add("机构");
		dataList.add("其它");
		StringDialog dialog = new StringDialog(act, dataList,
											   "", "选择关系", "", stListener);
		dialog.show();
	}

	/**
	 * Title and text come from the caller; the single button reads "got it".
	 */
	public static void healthIntroDialog(Context context,String title,
			String text,SimpleClickListener clickListener){
		SingleChoiceDialog dialog = new SingleChoiceDialog(context, title,
												   text,  "", "知道了", clickListener);
		dialog.show();
	}

	/**
	 * Takes only a context and shows the dialog meant for when no device is present.
	 */
	public static void emptyDeviceIntroDialog(Context context){
		EmptyDeviceDialog dialog = new EmptyDeviceDialog(context);
		dialog.show();
	}

}
