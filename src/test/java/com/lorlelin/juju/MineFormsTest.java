package com.lorlelin.juju;

import static com.lorlelin.juju.MineJobsTest.openMenu;
import static com.lorlelin.juju.MineJobsTest.pharmacy;
import static com.lorlelin.juju.MineJobsTest.waitForRow;
import static com.lorlelin.juju.MineJobsTest.waitForText;
import static com.lorlelin.juju.MineJobsTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_min.demand.DemandAddActivity;
import com.lorlelin.juju.main.page_min.demand.DemandListActivity;
import com.lorlelin.juju.main.page_min.feed.NewFeedbackActivity;
import com.lorlelin.juju.main.page_min.information.InformationActivity;
import com.lorlelin.juju.main.page_min.msg.detail.DemandDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.JujuServer;

/** The mine page's forms, from the mine tab after logging in as pharmacy: feedback (J40), purchase requests (J41), goods documents (J42). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MineFormsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = MineJobsTest.loginToMine();
    }

    @After
    public void tearDown() {
        JujuServer.stop();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackIsSent() throws Exception {
        NewFeedbackActivity feedback = openMenu(main, "我要反馈", NewFeedbackActivity.class);
        Flows.click(feedback.findViewById(R.id.ll_btn_type));
        Flows.click(Flows.viewWithText("功能异常"));
        assertEquals("功能异常", ((TextView) feedback.findViewById(R.id.tv_btn_text)).getText().toString());
        type(feedback, R.id.et_phone, "13800000001");
        Flows.click(feedback.findViewById(R.id.tv_btn_submit));
        waitForToast("请输入反馈内容");
        assertFalse(pharmacy().has("feedbacks"));

        type(feedback, R.id.et_content, "搜索结果翻页后重复");
        Flows.click(feedback.findViewById(R.id.tv_btn_submit));
        waitForText("反馈发送成功");
        Flows.click(Flows.viewWithText("确定"));
        assertTrue(feedback.isFinishing());
        JsonObject sent = pharmacy().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals(4, sent.get("type").getAsInt());
        assertEquals("搜索结果翻页后重复", sent.get("content").getAsString());
    }

    @Test
    public void aPurchaseRequestIsAddedAndShown() throws Exception {
        ActivityController<DemandListActivity> list = Robolectric.buildActivity(DemandListActivity.class,
                MineJobsTest.menuIntent(main, "我的求购", DemandListActivity.class)).setup();
        waitForRow(list.get(), "阿莫西林胶囊");
        Flows.click(list.get().findViewById(R.id.tv_title_right));
        DemandAddActivity add = Flows.start(list.get(), DemandAddActivity.class);
        Flows.click(add.findViewById(R.id.tv_btn_submit));
        waitForToast("请输入药品名称");

        type(add, R.id.et_name, "头孢克肟分散片");
        type(add, R.id.et_company, "白云山");
        type(add, R.id.et_model, "50mg*12片");
        Flows.click(add.findViewById(R.id.tv_time));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 5, 30);
        Flows.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2027-06-30", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        type(add, R.id.et_num, "20");
        type(add, R.id.et_price, "15.5");
        Flows.click(add.findViewById(R.id.tv_btn_submit));
        waitForText("求购信息发布成功");
        Flows.click(Flows.viewWithText("确定"));
        assertTrue(add.isFinishing());
        assertEquals("头孢克肟分散片", pharmacy().getAsJsonArray("proposals").get(1).getAsJsonObject().get("name").getAsString());

        list.pause().resume();
        waitForRow(list.get(), "头孢克肟分散片");
        MineJobsTest.tap(list.get(), "头孢克肟分散片");
        DemandDetailActivity detail = Flows.start(list.get(), DemandDetailActivity.class);
        assertEquals("效期：2027-06-30", ((TextView) detail.findViewById(R.id.tv_demand_time)).getText().toString());
    }

    @Test
    public void aDocumentDownloadsFromTheServer() throws Exception {
        InformationActivity info = openMenu(main, "商品资料", InformationActivity.class);
        waitForRow(info, "20240901");
        Flows.click(Flows.viewWithText("20240901"));
        waitForToast("暂无资料可下载");

        type(info, R.id.info_search_edt, "连花");
        Flows.click(info.findViewById(R.id.info_search_img));
        waitForRow(info, "20250101");
        Idle.until(() -> Flows.viewWithText("20250501") == null, 10000);
        Flows.click(Flows.viewWithText("20250101"));
        waitForText("连花清瘟胶囊-药品注册证.txt");
        Flows.click(Flows.viewWithText("连花清瘟胶囊-药品注册证.txt"));
        File file = new File(info.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "连花清瘟胶囊-药品注册证.txt");
        waitForToast("已下载到" + file.getPath());
        assertEquals("连花清瘟胶囊 药品注册证 国药准字Z20040063", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
