/*
 * Shows the unlock screen: on creation the activity only inflates its layout, with no further
 * setup or data handling.
 */
package com.brimevik.face.filter.inface.ui.unLock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.face.secret.faceapp.R;

public class UnLockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_lock);
    }
}
