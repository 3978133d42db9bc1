/*
 * Tests setting and changing the two security questions. answer picks a row in each spinner's
 * popup list, types two answers and waits for the page to close once the server has stored them;
 * answers and stored read back the test server's user state. With answers already seeded, the
 * guard item first opens a validation page. That page refuses a wrong second answer, and once both
 * answers match it is replaced by the set page.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meizu.gamecenter.gameassistant.plugin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowListPopupWindow;

/** Security questions, set from the settings page, and validated before they change. */
public class SecurityQuestionTest extends AccountPagesBase {

    /** Opens the spinner's list and taps a row, as the player picks a question. */
    private static void pick(View page, int spinnerId, int row) {
        tap(page, spinnerId);
        // Tapping the spinner opens a ListPopupWindow, and the latest one Robolectric recorded is
        // the list just opened.
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // The row is passed as both position and id, so the pick relies on the ids matching the
        // rows.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    private JsonArray answers() {
        return server.state().getAsJsonObject("user").getAsJsonArray("answers");
    }

    private String stored(int i, String key) {
        return answers().get(i).getAsJsonObject().get(key).getAsString();
    }

    /** Picks two questions and answers them; the page closes when the server has stored them. */
    private void answer(int rowOne, int rowTwo) throws InterruptedException {
        SetSecurityQuestionView page = shown(SetSecurityQuestionView.class);
        // The spinners fill from a request, and picking before the loading view is gone would find
        // no rows.
        waitUntil("the questions", () -> page.findViewById(R.id.loading_container).getVisibility() == View.GONE);
        pick(page, R.id.questionOneSpinner, rowOne);
        pick(page, R.id.questionTwoSpinner, rowTwo);
        type(page, R.id.answerOne, "王强");
        type(page, R.id.answerTwo, "北京");
        tap(page, R.id.btn_ok);
        waitUntil("the page to close", () -> !isShown(SetSecurityQuestionView.class));
    }

    @Test
    public void settingTwoQuestionsStoresThem() throws Exception {
        passPasswordGate(openSettingsWithState(), R.id.item_guard);
        // the second list hides the question the first one took: its row 1 is the third question
        answer(1, 1);
        assertEquals("密保问题设置成功", toast());
        assertEquals("2", stored(0, "value"));
        assertEquals("王强", stored(0, "answer"));
        assertEquals("3", stored(1, "value"));
        assertEquals("北京", stored(1, "answer"));
    }

    @Test
    public void wrongAnswersAreRefusedAndRightOnesOpenTheModifyPage() throws Exception {
        JsonArray seeded = new JsonArray();
        for (String[] a : new String[][]{{"1", "您母亲的姓名是？", "李梅"}, {"3", "您的出生地是？", "上海"}}) {
            JsonObject q = new JsonObject();
            q.addProperty("value", a[0]);
            q.addProperty("desc", a[1]);
            q.addProperty("answer", a[2]);
            seeded.add(q);
        }
        server.state().getAsJsonObject("user").add("answers", seeded);
        tap(openSettingsWithState(), R.id.item_guard);
        ValidateSecurityQuestionView check = shown(ValidateSecurityQuestionView.class);
        waitUntil("the questions", () -> text(check, R.id.questionTwo).length() > 0);
        assertEquals("您母亲的姓名是？", text(check, R.id.questionOne));

        type(check, R.id.answerOne, "李梅");
        type(check, R.id.answerTwo, "北京");
        tap(check, R.id.btn_ok);
        // A wrong answer only raises a toast, and the validation page must stay open so the player
        // can edit the answer and retry.
        waitUntil("the refusal", () -> "密保答案错误".equals(toast()));
        assertTrue(isShown(ValidateSecurityQuestionView.class));

        type(check, R.id.answerTwo, "上海");
        tap(check, R.id.btn_ok);
        waitUntil("the set page", () -> isShown(SetSecurityQuestionView.class));
        assertFalse(isShown(ValidateSecurityQuestionView.class));
        // Row 4 of the first list is value 5, and the second list then leaves out 5, so its row 0
        // is value 1, as the checks below expect.
        answer(4, 0);
        // reached through validation, the page words its result as a change
        assertEquals("密保问题修改成功", toast());
        assertEquals("5", stored(0, "value"));
        assertEquals("1", stored(1, "value"));
    }
}
