/*
 * Drives the mine page's forms end to end under Robolectric, each test starting on the mine tab
 * after logging in as pharmacy and ending by checking what the stub JujuServer recorded on the
 * account or among its uploads. Pictures come from DeviceMedia, with storage permissions granted
 * on the shadow application. Screens the program starts are built by hand through Flows.next or
 * Flows.start. Results from child screens are handed back with receiveResult, because Robolectric
 * keeps no activity stack. tearDown calls DeviceMedia.forgetTaps after every test.
 */
package com.lorlelin.juju;

import static com.lorlelin.juju.MineJobsTest.openMenu;
import static com.lorlelin.juju.MineJobsTest.pharmacy;
import static com.lorlelin.juju.MineJobsTest.waitForRow;
import static com.lorlelin.juju.MineJobsTest.waitForText;
import static com.lorlelin.juju.MineJobsTest.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_min.demand.DemandAddActivity;
import com.lorlelin.juju.main.page_min.demand.DemandListActivity;
import com.lorlelin.juju.main.page_min.feed.NewFeedbackActivity;
import com.lorlelin.juju.main.page_min.information.InformationActivity;
import com.lorlelin.juju.main.page_min.msg.detail.DemandDetailActivity;
import com.lorlelin.juju.main.page_min.qual.QualAddActivity;
import com.lorlelin.juju.module.zqht.ContractFileActivity;
import com.lorlelin.juju.module.zqht.PeriodAgreementActivity;
import com.lorlelin.juju.module.zqht.SignActivity;
import com.lorlelin.juju.module.zqht.SubmitFinishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.JujuServer;

/**
 * The mine page's forms, from the mine tab after logging in as pharmacy: credit contract, feedback,
 * purchase requests, goods documents, qualifications.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MineFormsTest {
    /**
     * The MainActivity left on the mine tab by the log-in, which each test opens its form from.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from a fresh log-in rather than from the
        // previous test's screens.
        main = MineJobsTest.loginToMine();
    }

    @After
    public void tearDown() throws Exception {
        DeviceMedia.forgetTaps();
    }

    /**
     * Sets the text directly, with no key events; it fails with a cast error if the id is not an
     * EditText in that activity.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackIsSent() throws Exception {
        // openMenu taps the mine-page entry with this label and returns the screen it starts,
        // built by hand.
        NewFeedbackActivity feedback = openMenu(main, "我要反馈", NewFeedbackActivity.class);
        Flows.click(feedback.findViewById(R.id.ll_btn_type));
        // The type options are in a popup window, so the option is looked up by its text across
        // all windows, not in the activity.
        Flows.click(Flows.viewWithText("功能异常"));
        assertEquals("功能异常", ((TextView) feedback.findViewById(R.id.tv_btn_text)).getText().toString());
        type(feedback, R.id.et_phone, "13800000001");
        Flows.click(feedback.findViewById(R.id.tv_btn_submit));
        // With the content still empty, submitting stops at a toast, and the assertFalse proves
        // nothing reached the account.
        waitForToast("请输入反馈内容");
        assertFalse(pharmacy().has("feedbacks"));

        type(feedback, R.id.et_content, "搜索结果翻页后重复");
        // with a picture from the device
        DeviceMedia.addPicture("screen.jpg", new byte[150 * 1024]);
        // Granted before the add tap, unlike the qualification test, so here the pick goes on
        // without a permission prompt to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        RecyclerView pictures = feedback.findViewById(R.id.recycler);
        Flows.click(MineJobsTest.layout(feedback).findViewById(R.id.re_prop_add));
        DeviceMedia.pick(feedback);
        // The pick is done once the picture list's adapter reaches 2 items.
        Idle.until(() -> pictures.getAdapter().getItemCount() == 2, 10000);
        Flows.click(feedback.findViewById(R.id.tv_btn_submit));
        waitForText("反馈发送成功");
        // The success message is a dialog; its 确定 closes the feedback screen, which isFinishing
        // checks.
        Flows.click(Flows.viewWithText("确定"));
        assertTrue(feedback.isFinishing());
        JsonObject sent = pharmacy().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        // The chosen option 功能异常 is sent as type 4, and the picture goes as the server URL of its
        // upload, 1.jpg as the first one.
        assertEquals(4, sent.get("type").getAsInt());
        assertEquals("搜索结果翻页后重复", sent.get("content").getAsString());
        assertEquals(JujuServer.address() + "/uploads/1.jpg", sent.getAsJsonArray("picture").get(0).getAsString());
    }

    @Test
    public void aPurchaseRequestIsAddedAndShown() throws Exception {
        // Kept as a controller rather than just the activity, so it can be paused and resumed
        // below to show the new request.
        ActivityController<DemandListActivity> list = Robolectric.buildActivity(DemandListActivity.class,
                MineJobsTest.menuIntent(main, "我的求购", DemandListActivity.class)).setup();
        waitForRow(list.get(), "阿莫西林胶囊");
        Flows.click(list.get().findViewById(R.id.tv_title_right));
        DemandAddActivity add = Flows.start(list.get(), DemandAddActivity.class);
        Flows.click(add.findViewById(R.id.tv_btn_submit));
        // An empty form stops at the first check, the medicine name.
        waitForToast("请输入药品名称");

        type(add, R.id.et_name, "头孢克肟分散片");
        type(add, R.id.et_company, "白云山");
        type(add, R.id.et_model, "50mg*12片");
        Flows.click(add.findViewById(R.id.tv_time));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 5 is June and the field reads 2027-06-30.
        date.updateDate(2027, 5, 30);
        Flows.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2027-06-30", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        type(add, R.id.et_num, "1.5");
        type(add, R.id.et_price, "15.5");
        Flows.click(add.findViewById(R.id.tv_btn_submit));
        // A quantity of 1.5 is refused, so the quantity must be whole; 20 passes with the same
        // price.
        waitForToast("请输入正确的求购数量");
        type(add, R.id.et_num, "20");
        type(add, R.id.et_price, "15.5");
        Flows.click(add.findViewById(R.id.tv_btn_submit));
        waitForText("求购信息发布成功");
        Flows.click(Flows.viewWithText("确定"));
        assertTrue(add.isFinishing());
        // The new request sits at index 1 of proposals, behind the one the account already held.
        assertEquals("头孢克肟分散片", pharmacy().getAsJsonArray("proposals").get(1).getAsJsonObject().get("name").getAsString());

        // The pause and resume make the list show the newly added row, which the test then waits
        // for.
        list.pause().resume();
        waitForRow(list.get(), "头孢克肟分散片");
        MineJobsTest.tap(list.get(), "头孢克肟分散片");
        DemandDetailActivity detail = Flows.start(list.get(), DemandDetailActivity.class);
        // The detail screen prefixes the chosen date with 效期：.
        assertEquals("效期：2027-06-30", ((TextView) detail.findViewById(R.id.tv_demand_time)).getText().toString());
    }

    @Test
    public void aDocumentDownloadsFromTheServer() throws Exception {
        InformationActivity info = openMenu(main, "商品资料", InformationActivity.class);
        waitForRow(info, "20240901");
        Flows.click(Flows.viewWithText("20240901"));
        // The first document, 20240901, has nothing to download, and a toast says so.
        waitForToast("暂无资料可下载");

        type(info, R.id.info_search_edt, "连花");
        Flows.click(info.findViewById(R.id.info_search_img));
        waitForRow(info, "20250101");
        // Searching 连花 keeps 20250101 and drops 20250501; waiting for the latter to vanish makes
        // sure the tap below hits the filtered list, not the old one.
        Idle.until(() -> Flows.viewWithText("20250501") == null, 10000);
        Flows.click(Flows.viewWithText("20250101"));
        // Tapping the row lists its files; tapping one saves it into the app's external Downloads
        // folder, whose full path the toast reports.
        waitForText("连花清瘟胶囊-药品注册证.txt");
        Flows.click(Flows.viewWithText("连花清瘟胶囊-药品注册证.txt"));
        File file = new File(info.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "连花清瘟胶囊-药品注册证.txt");
        waitForToast("已下载到" + file.getPath());
        assertEquals("连花清瘟胶囊 药品注册证 国药准字Z20040063", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aQualificationPictureIsPickedFromTheDeviceAndUploaded() throws Exception {
        byte[] jpeg = new byte[150 * 1024];   // a camera picture: Luban compresses it into the app's cache
        // A fixed seed fills the picture with the same bytes on every run.
        new java.util.Random(14).nextBytes(jpeg);
        DeviceMedia.addPicture("licence.jpg", jpeg);
        QualAddActivity qual = openMenu(main, "上传资质", QualAddActivity.class);
        waitForRow(qual, "营业执照");
        // Submitting with no picture is refused at once, so the toast is read without waiting.
        Flows.click(qual.findViewById(R.id.tv_qual_submit));
        assertEquals("请上传资质图片", ShadowToast.getTextOfLatestToast());
        RecyclerView sections = qual.findViewById(R.id.rv_qual);
        // The first cell of the first section's picture grid is the slot the picture goes into.
        RecyclerView grid = sections.getChildAt(0).findViewById(R.id.rv_grid_view);
        View cell = grid.getChildAt(0);
        Flows.click(cell.findViewById(R.id.qul_img_img));
        // no storage permission yet: the user is told first, and grants it
        waitForText("获取操作相册权限\n需要使用存储权限进行操作");
        // Granted while the prompt shows; its 确定 then goes on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        Flows.click(Flows.viewWithText("确定"));

        DeviceMedia.pick(qual);
        // Waits for the screen's layout, the server's 1.jpg and the cell's delete mark to all be
        // there before reading the cache.
        Idle.until(() -> MineJobsTest.layout(qual) != null && JujuServer.state().uploaded("1.jpg") != null
                && cell.findViewById(R.id.qul_img_del).getVisibility() == View.VISIBLE, 10000);
        // the server holds the picture as Luban compressed it into the app's cache
        File[] compressed = new File(qual.getExternalCacheDir(), "luban_disk_cache").listFiles();
        // Compares against the first file listed in Luban's cache folder.
        assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), JujuServer.state().uploaded("1.jpg"));
        // 提交 sends the uploaded licence with its qualification's id
        Flows.click(qual.findViewById(R.id.tv_qual_submit));
        // Submitting closes the screen once the server has answered.
        Idle.until(qual::isFinishing, 10000);
        JsonObject certificate = JujuServer.state().account("pharmacy").getAsJsonArray("certificates").get(0).getAsJsonObject();
        assertEquals(1, certificate.get("typeId").getAsInt());
        assertEquals(JujuServer.address() + "/uploads/1.jpg", certificate.get("picture").getAsString());
    }

    @Test
    public void theContractIsSubmittedWithItsAttachmentAndTheGuarantorsSignature() throws Exception {
        // The picture and the permission are ready before the screen opens, so the attachment pick
        // below needs no prompt.
        DeviceMedia.addPicture("id-card.jpg", new byte[150 * 1024]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        PeriodAgreementActivity agreement = openMenu(main, "账期合同", PeriodAgreementActivity.class);
        // The title-right view is the confirm button; it reads 确认签署 once the contract has loaded,
        // and the web view shows contract.html from the server's uploads.
        TextView confirm = agreement.findViewById(R.id.tv_title_right);
        Idle.until(() -> "确认签署".equals(confirm.getText().toString()), 10000);
        assertEquals(JujuServer.address() + "/uploads/contract.html", shadowOf((WebView) agreement.findViewById(R.id.v_web)).getLastLoadedUrl());
        Flows.click(confirm);
        assertEquals("请在上传合同附件", ShadowToast.getTextOfLatestToast());

        // the attachment: the guarantor's ID card from the device
        Flows.click(agreement.findViewById(R.id.tv_btn_1));
        // The attachment screen is built from the intent the agreement started, and that intent is
        // kept to hand its result back below.
        Intent filesIntent = Flows.next(agreement, ContractFileActivity.class);
        ContractFileActivity files = Robolectric.buildActivity(ContractFileActivity.class, filesIntent).setup().get();
        waitForRow(files, "担保人身份证");
        RecyclerView sections = files.findViewById(R.id.rv_qual);
        Flows.click(sections.getChildAt(0).findViewById(R.id.qul_img_img));
        DeviceMedia.pick(files);
        Idle.until(() -> MineJobsTest.layout(files) != null && JujuServer.state().uploaded("1.jpg") != null
                && sections.getChildAt(0).findViewById(R.id.qul_img_del).getVisibility() == View.VISIBLE, 10000);
        Flows.click(files.findViewById(R.id.tv_qual_submit));
        // Passes the files screen's result code and intent to the agreement by hand; after this,
        // confirming moves on to asking for the signature.
        shadowOf(agreement).receiveResult(filesIntent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        Flows.click(confirm);
        assertEquals("请完成担保人签名", ShadowToast.getTextOfLatestToast());

        // the guarantor signs on the pad
        Flows.click(agreement.findViewById(R.id.tv_btn_2));
        Intent signIntent = Flows.next(agreement, SignActivity.class);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, signIntent).setup().get();
        View pad = MineJobsTest.layout(sign).findViewById(R.id.sign_pad);
        // One stroke: down at (50, 50), then ten moves 20 ms apart, each 30 px right and 10 px
        // down, reaching (350, 150) at 200 ms, then up at that point at 240 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int i = 1; i <= 10; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50 + i * 30, 50 + i * 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 350, 150, 0));
        Flows.click(sign.findViewById(R.id.tv_btn_submit));
        // The signature screen returns a file path in its sign extra, kept for comparing with the
        // upload below.
        String signature = shadowOf(sign).getResultIntent().getStringExtra("sign");
        shadowOf(agreement).receiveResult(signIntent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());

        Flows.click(confirm);
        // Confirming now starts SubmitFinishActivity; Flows.start fails if a screen of another
        // class starts instead.
        Flows.start(agreement, SubmitFinishActivity.class);
        JsonObject contract = pharmacy().getAsJsonObject("contract");
        assertEquals(1, contract.get("status").getAsInt());
        // Uploads are numbered in the order they reach the server: the ID card first as 1.jpg, the
        // signature second as 2.jpg.
        assertEquals(JujuServer.address() + "/uploads/1.jpg", contract.get("contract_sponsor_id_card_file").getAsString());
        assertEquals(JujuServer.address() + "/uploads/2.jpg", contract.get("contract_sponsor_sign").getAsString());
        // The server's 2.jpg matches the signature file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(signature).toPath()), JujuServer.state().uploaded("2.jpg"));
    }
}
