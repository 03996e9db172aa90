/*
 * Robolectric check that the quiz item on the settings screen opens the question list page, and
 * that the page's list shows the quizs_questions array: same count, first entry first. The
 * settings binding is fetched from the content view and its pending bindings run before the click.
 */
package com.luckly.module_quizs.ui.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.brimevik.face.filter.inface.ui.setting.SettingActivity;
import com.luckly.module_quizs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivitySettingBinding;

@RunWith(RobolectricTestRunner.class)
public class QuizsQuestionListActivityTest {

    @Test
    public void openedFromSettingsListsTheQuestions() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ActivitySettingBinding settingBinding = DataBindingUtil.getBinding(
                ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        settingBinding.executePendingBindings();
        settingBinding.quizView.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(QuizsQuestionListActivity.class.getName(), intent.getComponent().getClassName());

        QuizsQuestionListActivity activity = Robolectric.buildActivity(QuizsQuestionListActivity.class, intent).setup().get();
        // The ListView is taken as the content view's first child.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String[] questions = activity.getResources().getStringArray(R.array.quizs_questions);
        // The adapter count must equal the array length, so no question is added or dropped.
        assertEquals(questions.length, list.getAdapter().getCount());
        assertEquals(questions[0], list.getAdapter().getItem(0));
    }
}
