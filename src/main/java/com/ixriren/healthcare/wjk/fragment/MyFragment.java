/*
 * Shows a page inside HomeActivity with the signed-in user's head image and name and a card for
 * the currently selected cared-for person and their watch. Its buttons open profile, contact, SOS,
 * family and binding screens, or remove the watch or the person through AgedUserUtils. The
 * selected person is read from BaseApplication.getCurrentUser into the agedUser field at view
 * creation, on every click, on a switch-user broadcast and in refreshWatchList. initCardValue or
 * initAgedCard then redraw the card from that field. Two broadcast receivers, registered in
 * onCreateView and unregistered in onDestroyView, keep the card and the head image current while
 * the view exists.
 */
package com.ixriren.healthcare.wjk.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.activity.BindWatchActivity;
import com.ixriren.healthcare.wjk.activity.CheckIDCardActivity;
import com.ixriren.healthcare.wjk.activity.EditOlderProfileActivity;
import com.ixriren.healthcare.wjk.activity.FamilyMemberActivityV2;
import com.ixriren.healthcare.wjk.activity.HomeActivity;
import com.ixriren.healthcare.wjk.activity.MyProfileActivity;
import com.ixriren.healthcare.wjk.activity.SystemSettingsActivityV2;
import com.ixriren.healthcare.wjk.activity.UserContactActivity;
import com.ixriren.healthcare.wjk.activity.UserSosSettingActivity;
import com.ixriren.healthcare.wjk.cviews.RoundedImageView;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.listener.CreateSuccessInterface;
import com.ixriren.healthcare.wjk.listener.SimpleClickListener;
import com.ixriren.healthcare.wjk.listener.unBindResultListener;
import com.ixriren.healthcare.wjk.utils.AgedUserUtils;
import com.ixriren.healthcare.wjk.utils.CMethod;
import com.ixriren.healthcare.wjk.utils.DialogUtils;
import com.ixriren.healthcare.wjk.utils.LastLoginUtils;
import com.ixriren.healthcare.wjk.utils.LoadingDialog;
import com.ixriren.healthcare.wjk.utils.T;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so every clickable view is dispatched through onClick by its id.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener{

	public static final String TAG = "MyFragment";
    private LastLoginUtils lastLoginUtils;
	@Bind(R.id.iv_left) ImageView ivLeft;
	@Bind(R.id.tv_left_2) TextView tvLeft2;
	@Bind(R.id.tv_middle) TextView tvMiddle;
	@Bind(R.id.tv_right) TextView tvRight;
	@Bind(R.id.iv_right) ImageView ivRight;
	@Bind(R.id.layout_title) RelativeLayout layoutTitle;
	
	@Bind(R.id.iv_menu_btn_left) ImageView ivMenuBtnLeft;
	@Bind(R.id.rl_my_profile_root) RelativeLayout rlMyProfileRoot;
	@Bind(R.id.iv_menu_btn_right) ImageView ivMenuBtnRight;
	@Bind(R.id.rl_system_settign_root) RelativeLayout rlSystemSettignRoot;
	@Bind(R.id.nriv_userhead) RoundedImageView nrivUserhead;
	@Bind(R.id.tv_detail_user_name) TextView tvDetailUserName;
	@Bind(R.id.tv_watch_user_name) TextView tvWatchUserName;
	@Bind(R.id.tv_watch_user_id) TextView tvWatchUserID;
	@Bind(R.id.tv_watch_bind_sim) TextView tvWatchBindSim;
	@Bind(R.id.tv_watch_bind_imei) TextView tvWatchBindImei;
	@Bind(R.id.tv_watch_bind_battery) TextView tvWatchBindBattery;
	@Bind(R.id.btn_user_profile) Button btnUserProfile;
	@Bind(R.id.btn_user_contact) Button btnUserContact;
	@Bind(R.id.btn_user_sos) Button btnUserSos;
	@Bind(R.id.btn_user_release) Button btnUserRelease;
	@Bind(R.id.btn_user_rebind) Button btnUserRebind;
	@Bind(R.id.btn_user_family) Button btnUserFamily;
	
	@Bind(R.id.rl_me_top_card_root) RelativeLayout rlMeTopCardRoot;
	private View rootView;
	private BaseApplication baseApplication;
	private CreateSuccessInterface createSuccessInterface;
	private AgedUser agedUser;
	private LoadingDialog loadingDialog;
	/**
	 * Copied from BaseApplication's present position in onCreateView and reset to 0 after a device
	 * unbind. It is passed to initCardValue on each redraw.
	 */
	private int current_position = 0;
    /**
     * Set from the last switch-user broadcast that carried a non-empty id, and set to an empty
     * string after a device unbind.
     */
    private String switch_user_id;
	/**
	 * Counts confirmed device-unbind attempts over this fragment's lifetime and is sent with each
	 * unBindAgedDevice request. It starts at 0 and is incremented first, so the first request
	 * carries 1.
	 */
	private int c_index = 0;

	/**
	 * Returns a fresh instance with no arguments. The page's state comes from BaseApplication, not
	 * from a Bundle.
	 */
	public static MyFragment getInstance(){
		return new MyFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflates without attaching, because the fragment manager adds the returned view itself.
		// ButterKnife.bind must run before any bound field is touched below, or they are all null.
		rootView = inflater.inflate(R.layout.fragment_my, container, false);
		ButterKnife.bind(this, rootView);
		// The present position and the current user are both read from the application object, so
		// the page shows whatever selection other screens last stored there.
		baseApplication = (BaseApplication) getActivity().getApplication();
        current_position = baseApplication.getPresent_position();
        // Tells the listener, when one has been set, that the view now exists and its fields are
        // bound.
        if (createSuccessInterface != null) {
            createSuccessInterface.createSuccess();
        }
		loadingDialog = new LoadingDialog(getActivity());
		lastLoginUtils = new LastLoginUtils(getActivity());
		
		rlMeTopCardRoot.setBackgroundResource(R.mipmap.bg_my_detal_card);
		ivMenuBtnLeft.setImageResource(R.mipmap.icon_menu_btn_my_detail);
		ivMenuBtnRight.setImageResource(R.mipmap.icon_menu_btn_system_setting);
		
		// Must be read before setView, because setView draws the card from this field.
		agedUser = BaseApplication.getCurrentUser();
		setView(rootView);
		bindListener();
		// Both receivers are registered on the host activity and must be paired with the
		// unregister calls in onDestroyView. Unregistering a receiver that was never registered
		// throws IllegalArgumentException.
		registerReceiver();
		registerUpdateReceiver();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the name only when the host reports index 3 as current. The cast assumes the
		// host is HomeActivity. An empty nick name falls back to the phone number that
		// LastLoginUtils saved.
		if(((HomeActivity)getActivity()).getCurrentIndex() == 3){
			if (CMethod.isEmpty(BaseApplication.getUserInfo().nick_name)){
				tvDetailUserName.setText(lastLoginUtils.getPhone());
			} else {
				tvDetailUserName.setText(BaseApplication.getUserInfo().nick_name);
			}
		}

	}
	
	private void setView(View view){
		tvMiddle.setText("我的");
		ivRight.setBackgroundResource(R.drawable.selector_icon_add_older_bg);
		initMyProfile();
		initCardValue(agedUser, current_position);
	}
	
	private void initMyProfile(){
		// Picks the head image from the stored sex. "1" gives the male image, any other number
		// gives the female one, and an empty value gives the male one. A non-numeric value makes
		// parseInt throw NumberFormatException.
		if (!CMethod.isEmpty(BaseApplication.getUserInfo().sex)) {
			if (Integer.parseInt(BaseApplication.getUserInfo().sex) == 1) {
				nrivUserhead.setBackgroundResource(R.mipmap.img_my_detail_head_icon_male);
			} else {
				nrivUserhead.setBackgroundResource(R.mipmap.img_my_detail_head_icon_female);
			}
		} else {
			nrivUserhead.setBackgroundResource(R.mipmap.img_my_detail_head_icon_male);
		}
	}
	
	/**
	 * Fills the card from watch, or blanks it when watch is null. The shown id is the numeric
	 * aged-user id plus 65535, so id "12" shows 65547. A non-numeric id throws
	 * NumberFormatException from Integer.valueOf. Every other empty field shows "---", and the
	 * battery value gets a percent sign, so "80" shows "80%".
	 */
	private void initCardValue(AgedUser watch, int current_position){
		if(watch != null){
			tvWatchUserName.setText(watch.getReal_name());
			if(!CMethod.isEmpty(watch.getAged_user_id())){
				tvWatchUserID.setText("" + (Integer.valueOf(watch.getAged_user_id()) + 65535));
			}else{
				tvWatchUserID.setText("---");
			}
			
			if(!CMethod.isEmpty(watch.getWatch_electricy())){
				tvWatchBindBattery.setText(watch.getWatch_electricy()+"%");
			}else{
				tvWatchBindBattery.setText("---");
			}
			if(!CMethod.isEmpty(watch.getWatch_imei())){
				tvWatchBindImei.setText(watch.getWatch_imei());
			}else{
				tvWatchBindImei.setText("---");
			}
			if(!CMethod.isEmpty(watch.getPhone())){
				tvWatchBindSim.setText(watch.getPhone());
			}else{
				tvWatchBindSim.setText("---");
			}
			// The rebind label follows the IMEI. An empty IMEI offers binding, and any IMEI offers
			// unbinding, which matches the branch onClick takes for this button.
			if(CMethod.isEmpty(watch.getWatch_imei())){
				btnUserRebind.setText("绑定设备");
			}else{
                btnUserRebind.setText("解绑设备");
			}
            btnUserRelease.setText("取消关照");
		}else{
			// initAgedCard also gives the release button its add label, because with nobody
			// selected that button starts the add flow in onClick.
			initAgedCard();
			btnUserRebind.setText("绑定设备");
		}
	}
	
	/**
	 * Blanks every card value. It leaves the rebind button's label alone, so callers that need it
	 * reset set it themselves.
	 */
	private void initAgedCard(){
		tvWatchUserName.setText("---");
		tvWatchUserID.setText("---");
		tvWatchBindBattery.setText("---");
		tvWatchBindSim.setText("---");
		tvWatchBindImei.setText("---");
        btnUserRelease.setText("关照被照护人");
	}
	
	private void bindListener() {
		rlMyProfileRoot.setOnClickListener(this);
		rlSystemSettignRoot.setOnClickListener(this);
		btnUserContact.setOnClickListener(this);
		btnUserRebind.setOnClickListener(this);
		btnUserSos.setOnClickListener(this);
		btnUserFamily.setOnClickListener(this);
        btnUserRelease.setOnClickListener(this);
        btnUserProfile.setOnClickListener(this);
        ivRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Drops a click that CMethod.isFastDoubleClick reports as following the previous one too
		// closely.
		if (CMethod.isFastDoubleClick()){
			return;
		} else {
			Intent intent = new Intent();
			Bundle mBundle = new Bundle();
			// Re-read on every click, so a switch made on another screen is used even when no
			// broadcast has redrawn the card.
			agedUser = BaseApplication.getCurrentUser();
			
			switch (v.getId()) {
			case R.id.rl_my_profile_root:
				intent.setClass(getActivity(), MyProfileActivity.class);
				intent.putExtra("key_class_name", "MyFragment");
				getActivity().startActivity(intent);
				break;
			case R.id.rl_system_settign_root:
				intent.setClass(getActivity(), SystemSettingsActivityV2.class);
				getActivity().startActivity(intent);
				break;
            case R.id.btn_user_profile:
                if (agedUser == null) {
					T.s("请先关照被照护人");
					return;
                }
                intent.setClass(getActivity(), EditOlderProfileActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("send_aged_entity", agedUser);
                intent.putExtras(b);
                // Started from the fragment, so request code 1015 comes back to this fragment's
                // onActivityResult. The 1013 requests below go through getActivity() and return to
                // the activity instead.
                startActivityForResult(intent, 1015);
                break;
			case R.id.btn_user_contact:
				if (agedUser == null) {
					T.s("请先关照被照护人");
					return;
				}
				intent.setClass(getActivity(), UserContactActivity.class);
				mBundle.putSerializable("aged_user_key", agedUser);
				mBundle.putString("key_class_name", "contact");
				intent.putExtras(mBundle);
				getActivity().startActivity(intent);
				break;
			case R.id.btn_user_sos:
				if (agedUser == null) {
					T.s("请先关照被照护人");
					return;
				}
				intent.setClass(getActivity(), UserSosSettingActivity.class);
				mBundle.putSerializable("aged_user_key", agedUser);
				mBundle.putString("key_class_name", "sos");
				intent.putExtras(mBundle);
				getActivity().startActivity(intent);
				break;
            case R.id.btn_user_release:
                if (agedUser == null) {
                    // With nobody selected, this button behaves like the add button iv_right and
                    // opens CheckIDCardActivity.
                    intent.setClass(getActivity(), CheckIDCardActivity.class);
                    intent.putExtra("key_user_id", BaseApplication.getUserInfo().userID);
                    intent.putExtra("key_class_name", "MyFragment");
                    getActivity().startActivityForResult(intent, 1013);
                    return;
                }
              //取消关照
                DialogUtils.reBindOlder(getActivity(), new SimpleClickListener() {
                    @Override
                    public void ok() {
                        // Runs only after the user confirms the dialog. Cancelling does nothing.
                        AgedUserUtils.unBindAged(BaseApplication.getUserInfo().getUserID(),
                                agedUser.getAged_user_id(), "", new unBindResultListener() {
                                    @Override
                                    public void onResp(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String type = jsonObject.getString("type");
                                            // Type "1" deletes the local record and then selects
                                            // the first remaining stored person, or none. Types
                                            // "2" to "4" only show a message. Any other type shows
                                            // nothing, and a parse failure is only printed.
                                            if (type.equals("1")) {
                                                AgedUserUtils.deleteAgedUserById(agedUser.getAged_user_id());
                                                // The screen may have gone while the request was out.
                                                if (getView() == null) return;
                                                List<AgedUser> agedUsers = AgedUserUtils.getAgedListFromDB();
                                                if (agedUsers != null && agedUsers.size()>0) {

                                                    agedUser = agedUsers.get(0);
                                                    ((HomeActivity)getActivity()).switchUser(agedUser);
                                                } else {
                                                    agedUser = null;
                                                    ((HomeActivity)getActivity()).switchUser(null);
                                                }
                                                // With nobody left, BaseApplication's current user
                                                // is cleared as well, so later clicks and the switch
                                                // receiver see null.
                                                if(agedUser == null){
                                                    initAgedCard();
                                                    BaseApplication.setCurrentUser(null);
                                                }else{
                                                    initCardValue(agedUser, current_position);
                                                }
                                                ((HomeActivity) getActivity()).refreshNetWorkWatchToFragment();
                                                T.s("取消关照成功");
                                            } else if (type.equals("2")) {
                                                T.s("取消关照失败");
                                            } else if (type.equals("3")) {
                                                T.s("请先解绑设备后再取消关照");
                                            } else if(type.equals("4")) {
                                                T.s("请先转移管理员权限后再取消关照");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(String errMsg) {
                                        T.s(errMsg);
                                    }
                                });
                    }

                    @Override
                    public void cancle() {

                    }
                });
				break;
			case R.id.btn_user_rebind:
				if (agedUser == null) {
					T.s("请先关照被照护人");
					return;
				}
				//没有绑定设备，绑定设备
				if(CMethod.isEmpty(agedUser.getWatch_imei())){
					Intent i = new Intent(getActivity(), BindWatchActivity.class);
					i.putExtra("key_bind_old_id", agedUser.getAged_user_id());
					i.putExtra("key_class_name", "MyFragment");
					startActivity(i);
				}else{
					DialogUtils.reBindDialog(getActivity(), new SimpleClickListener() {
						@Override
						public void ok() {
							// The loading dialog must be dismissed on every path below, which is
							// why both onError and the early return call dismissAndStopTimer.
							loadingDialog.show("请稍后...", 5000);
							c_index ++;
							AgedUserUtils.unBindAgedDevice(BaseApplication.getUserInfo().getUserID(), agedUser.getAged_user_id(), agedUser.getDevice_id(), c_index, new unBindResultListener() {
								@Override
								public void onResp(String result) {
									// Only type "1" means the server unbound the watch. The device is
									// then cleared locally, and the fresh record with the same id
									// replaces the field.
									String type = "";
									try {
										type = new JSONObject(result).getString("type");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									// A parse failure leaves type empty, so it takes the same
									// failure path as any reply other than "1".
									if (!type.equals("1")) {
										onError("解绑设备失败");
										return;
									}
									AgedUserUtils.unBindDeviceOfAged(agedUser);
									// The screen may have gone while the request was out.
									if (getView() == null) {
										loadingDialog.dismissAndStopTimer();
										return;
									}
									// Looks up the stored record with the same id. If none
									// matches, agedUser keeps the object that was passed to
									// unBindDeviceOfAged.
									List<AgedUser> agedUsers = AgedUserUtils.getAgedListFromDB();
									for (int i = 0; i < agedUsers.size(); i++) {
										if (agedUsers.get(i).getAged_user_id().equals(agedUser.getAged_user_id())){
											agedUser = agedUsers.get(i);
											((HomeActivity)getActivity()).switchUser(agedUser);
										}
									}
									// After unbinding, the position resets and no switched user id
									// is tracked.
									current_position = 0;
									switch_user_id = "";
									// Redrawing from the refreshed record flips the rebind label
									// back to binding once its IMEI is empty.
									initCardValue(agedUser, current_position);
									loadingDialog.dismissAndStopTimer();
									T.s("解绑设备成功");
								}
								@Override
								public void onError(String errMsg) {
									loadingDialog.dismissAndStopTimer();
									T.s(errMsg);
								}
							});
						}
						@Override
						public void cancle() {}
					});
				}
				break;
			case R.id.btn_user_family:
				if (agedUser == null) {
					T.s("请先关照被照护人");
					return;
				}
				intent.setClass(getActivity(), FamilyMemberActivityV2.class);
				mBundle.putSerializable("aged_user_key", agedUser);
				intent.putExtras(mBundle);
				startActivity(intent);
				break;
			case R.id.iv_right:
				intent.setClass(getActivity(), CheckIDCardActivity.class);
				intent.putExtra("key_user_id", BaseApplication.getUserInfo().userID);
				intent.putExtra("key_class_name", "MyFragment");
				getActivity().startActivityForResult(intent, 1013);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs when the fragment itself is destroyed, after onDestroyView has already cleared the
		// same fields.
		ButterKnife.unbind(this);
	}
	
	private void registerReceiver() {
		IntentFilter switchFilter = new IntentFilter();
		switchFilter.addAction("ixriren.intent.action.SWITCH_USER");
		// Registered on the activity, so it keeps receiving until onDestroyView unregisters it.
		getActivity().registerReceiver(switchUserReceiver, switchFilter);
	}
	
	private BroadcastReceiver switchUserReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
				// Acts only when the broadcast carries a non-empty user id. The card itself is
				// redrawn from BaseApplication's current user, not from that id.
				String user_id = intent.getStringExtra("key_switch_position_user_id");
				if(!CMethod.isEmpty(user_id)){
					switch_user_id = user_id;
					agedUser = BaseApplication.getCurrentUser();
					if(agedUser == null){
						initAgedCard();
					}else{
						initCardValue(agedUser, current_position);
					}
				}
			}
	};
	
	private void refreshMsgMember(String watchID) {
	}
	
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Redraws only the head image, and only when the tag names MyProfileActivity.
			if(intent.getStringExtra("update_my_profile_tag").equals("MyProfileActivity")) {
				initMyProfile();
			}
			
		}
	};
	
	private void registerUpdateReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update_my_profile");
		getActivity().registerReceiver(updateReceiver, intentFilter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views. They stay null until the next onCreateView binds them again, which
		// also registers the receivers again.
		ButterKnife.unbind(this);
		getActivity().unregisterReceiver(switchUserReceiver);
		getActivity().unregisterReceiver(updateReceiver);
	}

	@Override
	public void refreshWatchList(List<AgedUser> agedUsers) {
		// If nobody is selected, the first entry of the new list becomes the current person in
		// BaseApplication too. An empty or null list blanks the card instead. Otherwise the
		// existing selection is kept and redrawn, even if the new list does not contain it.
		super.refreshWatchList(agedUsers);
		agedUser = BaseApplication.getCurrentUser();
		if (agedUser == null) {
			if (agedUsers != null && agedUsers.size()>0) {
				agedUser = agedUsers.get(0);
				BaseApplication.setCurrentUser(agedUser);
				initMyProfile();
				initCardValue(agedUser, current_position);
			} else {
				initAgedCard();
			}
		}else {
			initMyProfile();
			initCardValue(agedUser, current_position);
		}
	}
}
