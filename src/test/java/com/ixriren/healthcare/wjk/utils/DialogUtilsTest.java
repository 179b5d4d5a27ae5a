/*
 * Robolectric tests of the DialogUtils factories. Each call shows a dialog on a plain activity,
 * and the tests find it as Robolectric's latest dialog and read its texts by view id. They press
 * its buttons or list items, then check that it closed and what the listeners were handed. The
 * listeners append to one shared log, which press returns and clears, so each assertion sees the
 * outcome of a single press.
 */
package com.ixriren.healthcare.wjk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.dialog.UploadPicDialog;
import com.ixriren.healthcare.wjk.listener.SimpleClickListener;
import com.ixriren.healthcare.wjk.listener.SingleStringListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
	/**
	 * JUnit builds a new instance for every test, so each test gets its own fully set-up activity
	 * and an empty log.
	 */
	private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
	private final StringBuilder log = new StringBuilder();
	/**
	 * Logs which button was reported, using the listener's own method names, each followed by a
	 * semicolon.
	 */
	private final SimpleClickListener click = new SimpleClickListener() {
		public void ok() { log.append("ok;"); }
		public void cancle() { log.append("cancle;"); }
	};
	private final SingleStringListener str = new SingleStringListener() {
		public void onSelect(String s) { log.append(s).append(';'); }
	};

	private static Dialog d() { return ShadowDialog.getLatestDialog(); }

	private static View v(int id) { return d().findViewById(id); }

	/**
	 * A hidden view gives null, so a test can assert that a dialog leaves out its title, second
	 * message or cancel button.
	 */
	private static String text(int id) {
		TextView t = (TextView) v(id);
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
	}

	// 按下 id，返回日志并确认对话框已关闭
	private String press(int id) {
		Dialog dialog = d();
		v(id).performClick();
		assertFalse(dialog.isShowing());
		String s = log.toString();
		log.setLength(0);
		return s;
	}

	@Test
	public void confirmDialogsShowTextsAndReportTheButton() {
		DialogUtils.switchAccountDialog(a, click);
		assertEquals("解除绑定|当前帐号退出后|是否确定切换帐号?|取消|确定", text(R.id.tv_dialog_title) + "|"
				+ text(R.id.tv_dialog_msg) + "|" + text(R.id.tv_dialog_msg2) + "|"
				+ text(R.id.btn_dialog_cancel) + "|" + text(R.id.btn_dialog_ok));
		assertEquals("ok;", press(R.id.btn_dialog_ok));
		DialogUtils.deleteMsgDialog(a, click);
		assertEquals(null, text(R.id.tv_dialog_title));
		assertEquals(null, text(R.id.tv_dialog_msg2));
		assertEquals("您确定删除本条消息？", text(R.id.tv_dialog_msg));
		assertEquals("cancle;", press(R.id.btn_dialog_cancel));
	}

	@Test
	public void versionDialogsRenderHtmlAndTheForcedOneStays() {
		DialogUtils.versionUpdateDialog(a, "1.1", "<p>修复<b>问题</b></p>", click);
		assertEquals("发现新版本1.1", text(R.id.tv_dialog_title));
		assertEquals("修复问题", text(R.id.tv_dialog_msg).trim());
		assertEquals("取消", text(R.id.btn_dialog_cancel));
		// Back dismisses the optional dialog; whatever it reported is dropped from the log below,
		// so the forced dialog's press returns only its own result.
		d().onBackPressed();
		assertFalse(d().isShowing());
		log.setLength(0);
		DialogUtils.versionForceUpdateDialog(a, "1.2", "<p>必须更新</p>", click);
		assertEquals(null, text(R.id.btn_dialog_cancel));
		d().onBackPressed();
		// The forced dialog has no cancel button and ignores back, so it stays up until OK is
		// pressed.
		assertTrue(d().isShowing());
		assertEquals("ok;", press(R.id.btn_dialog_ok));
	}

	private String tapItem(int position) {
		ListView lv = (ListView) v(R.id.lv_dialog_list);
		// The first item is read before the tap, so the return value shows the list's order and
		// not the tapped item; the tapped one goes to the log.
		String first = (String) lv.getItemAtPosition(0);
		Dialog dialog = d();
		lv.performItemClick(null, position, position);
		assertFalse(dialog.isShowing());
		return first;
	}

	@Test
	public void listDialogsHandOnTheTappedItem() {
		// The number changes the list's order: with 1 the list starts with the officer's card and
		// position 2 holds the identity card, and with 0 the passport comes first.
		DialogUtils.idTypeDialog(a, 1, str);
		assertEquals("证件类型", text(R.id.tv_dialog_title));
		assertEquals("军官证", tapItem(2));
		DialogUtils.idTypeDialog(a, 0, str);
		assertEquals("护照", tapItem(0));
		assertEquals("身份证;护照;", log.toString());
	}

	private void type(String s) {
		((TextView) v(R.id.et_dialog_input)).setText(s);
	}

	private void refused(String typed, String toast) {
		type(typed);
		v(R.id.btn_dialog_ok).performClick();
		assertTrue(d().isShowing());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inputDialogsCheckTheTextAndHandItOn() {
		DialogUtils.changeNickname(a, str);
		// A blank entry and a six-character nickname are both refused with the dialog left open
		// and a toast; five characters pass.
		refused(" ", "请输入昵称");
		refused("一二三四五六", "昵称不能超过5个字");
		type("一二三四五");
		assertEquals("一二三四五;", press(R.id.btn_dialog_ok));
		DialogUtils.changePhone(a, str);
		// Ten digits are refused; eleven digits are handed on unchanged.
		refused("1380000000", "请输入11位手机号");
		type("13800000001");
		assertEquals("13800000001;", press(R.id.btn_dialog_ok));
		DialogUtils.followOldRequest(a, str);
		type("我是他女儿");
		assertEquals("我是他女儿;", press(R.id.btn_dialog_ok));
	}

	@Test
	public void pickersHandOnTheChosenValue() {
		DialogUtils.birthdayDialog(a, "生日", "", 1, str);
		// With an empty start value the picker opens at today, so OK hands back today's date in
		// yyyy-MM-dd form.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ";",
				press(R.id.btn_dialog_ok));
		DialogUtils.birthdayDialog(a, "生日", "1940-05-01", 0, str);
		((DatePicker) v(R.id.dp_dialog_date)).updateDate(1941, 11, 9);
		assertEquals("1941-12-09;", press(R.id.btn_dialog_ok));
		DialogUtils.selectTimeDialog(a, "开始时间", "07:05", str);
		assertEquals("07:05;", press(R.id.btn_dialog_ok));
		DialogUtils.areaDialog(a, (province, city) -> log.append(province).append(city));
		((ListView) v(R.id.lv_dialog_list)).performItemClick(null, 2, 2);
		assertTrue(d().isShowing());
		tapItem(1);
		assertEquals("广东深圳", log.toString());
	}

	@Test
	public void otherDialogsOpenAndClose() {
		DialogUtils.controlImage(a, "file:///none.jpg");
		press(R.id.iv_dialog_image);
		ShadowActivity sa = shadowOf(a);
		DialogUtils.uploadPicDialog(a);
		press(R.id.btn_dialog_camera);
		ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
		assertEquals(UploadPicDialog.REQUEST_CAMERA, r.requestCode);
		DialogUtils.uploadPicDialog(a);
		press(R.id.btn_dialog_album);
		r = sa.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK + " image/*", r.intent.getAction() + " " + r.intent.getType());
		assertEquals(UploadPicDialog.REQUEST_ALBUM, r.requestCode);
		DialogUtils.uploadPicDialog(a);
		press(R.id.btn_dialog_cancel);
		// Cancel closes the dialog without starting any activity.
		assertEquals(null, sa.getNextStartedActivityForResult());
		DialogUtils.newpaperRecruitDialog(a);
		assertEquals(a.getString(R.string.dialog_recruit_msg), text(R.id.tv_dialog_msg));
		press(R.id.btn_dialog_ok);
		DialogUtils.familyMemberSetting(a, 1, status -> log.append(status));
		assertEquals("1", press(R.id.btn_dialog_ok));
	}
}
