/*
 * Checks under Robolectric that QuizsResultBinding and ProtraitScanBinding inflate their layouts
 * and expose each view as a field that is the same object findViewById returns, and that
 * setViewModel stores the given view model for getViewModel to hand back. One test method checks
 * both bindings in turn with a single shared inflater.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.luckly.module_protrait.R;
import com.luckly.module_protrait.ui.scan.ProtraitScanViewModel;
import com.luckly.module_quizs.ui.result.QuizsResultViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleBindingsTest {

    @Test
    public void inflatedBindingsHoldTheLayoutsViewsAndStoreTheViewModel() {
        // The Robolectric application context gives a working LayoutInflater, so inflate builds
        // real view trees from the layouts.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        QuizsResultBinding quiz = QuizsResultBinding.inflate(inflater);
        // assertSame compares identity, so the binding's field must be the root view object
        // itself, not an equal view.
        assertSame(quiz.getRoot(), quiz.rootLayout);
        // The quiz ids are named through the quizs module's R in full, because the imported R is
        // the protrait module's.
        assertSame(quiz.getRoot().findViewById(com.luckly.module_quizs.R.id.scoreLayout), quiz.scoreLayout);
        assertSame(quiz.getRoot().findViewById(com.luckly.module_quizs.R.id.starImage), quiz.starImage);
        assertSame(quiz.getRoot().findViewById(com.luckly.module_quizs.R.id.descriptionText), quiz.descriptionText);
        // The view model is built directly from the application, with no ViewModelProvider
        // involved.
        QuizsResultViewModel quizModel = new QuizsResultViewModel(RuntimeEnvironment.getApplication());
        quiz.setViewModel(quizModel);
        assertSame(quizModel, quiz.getViewModel());

        ProtraitScanBinding scan = ProtraitScanBinding.inflate(inflater);
        assertSame(scan.getRoot(), scan.container);
        // The scan layout's ids come from the imported R of the protrait module.
        assertSame(scan.getRoot().findViewById(R.id.avatarView), scan.avatarView);
        assertSame(scan.getRoot().findViewById(R.id.cameraButton), scan.cameraButton);
        assertSame(scan.getRoot().findViewById(R.id.countText), scan.countText);
        ProtraitScanViewModel scanModel = new ProtraitScanViewModel(RuntimeEnvironment.getApplication());
        scan.setViewModel(scanModel);
        assertSame(scanModel, scan.getViewModel());
    }
}
