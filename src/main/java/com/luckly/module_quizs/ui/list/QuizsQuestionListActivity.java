/*
 * Builds its screen in code: a ListView whose adapter shows each string of the quizs_questions
 * array as one row of the platform's simple list item.
 */
package com.luckly.module_quizs.ui.list;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.luckly.module_quizs.R;

/**
 * Lists the module's quiz questions.
 */
public class QuizsQuestionListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.quizs_questions)));
        // No layout file is used; the list is the whole content.
        setContentView(listView);
    }
}
