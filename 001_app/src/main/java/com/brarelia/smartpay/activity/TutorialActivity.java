package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.adapter.TutorialAdapter;
import com.brarelia.smartpay.renewal.manager.IntentManager;

import app.dialog.SecurityGuard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.dorrivio.smartpay.api.Appcard_APIRequest;
import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.text.StringDecoder;
import payment.ArchiveCheckThread;
import app.payment.TutorialPageChangeListener;
import app.payment.TutorialPollThread;
import app.payment.ArchiveVerifier8;
import app.payment.IntegrityChecker3;

import app.text.CipherFacade;

/**
 * 튜토리얼 액티비티
 */
public class TutorialActivity extends SecureActivity implements View.OnClickListener {


    static {
        initialized = true;
        TAG = TutorialActivity.class.getSimpleName();
    }

    /**
     * Member variables
     */
    private static boolean initialized;
    public static TutorialPollThread worker = null;
    public static final String TAG;
    public static ArchiveCheckThread archiveWorker = null;

    /**
     * Member Variables
     */
    public int resumeState = 0;
    public int createState = 0;

    private ImageView leftButton = null;
    private ImageView rightButton = null;
    private ViewGroup indicatorLayout = null;
    private ViewGroup indicatorContainer = null;

    public int currentPage = 0;

    private Button joinButton = null;
    private Button mainButton = null;
    private Button nonmemberButton = null;

    private ViewPager tutorialPager = null;
    private TutorialAdapter tutorialAdapter = null;

    private ViewPager.OnPageChangeListener pageChangeListener = new TutorialPageChangeListener(this);

    private void initViews() {
        tutorialPager = (ViewPager) findViewById(R.id.tutorial_viewpager);
        tutorialAdapter = new TutorialAdapter(this);
        tutorialPager.setAdapter(tutorialAdapter);
        tutorialPager.addOnPageChangeListener(pageChangeListener);

        leftButton = (ImageView) findViewById(R.id.tutorial_btn_left);
        leftButton.setOnClickListener(this);

        leftButton.setVisibility(View.GONE);

        rightButton = (ImageView) findViewById(R.id.tutorial_btn_right);
        rightButton.setOnClickListener(this);

        joinButton = (Button) findViewById(R.id.tutorial_btn_goto_join);
        joinButton.setOnClickListener(this);

        mainButton = (Button) findViewById(R.id.tutorial_btn_goto_main);
        mainButton.setOnClickListener(this);

        nonmemberButton = (Button) findViewById(R.id.tutorial_btn_goto_nonmember);
        nonmemberButton.setOnClickListener(this);

        indicatorContainer = (ViewGroup) findViewById(R.id.tutorial_vg_indicator);
        indicatorLayout = (ViewGroup) findViewById(R.id.tutorial_indicator);
    }

    public final void updateNavigation(int page) {
        if (page == 0) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            indicatorContainer.setVisibility(View.VISIBLE);
        } else if (page == (tutorialAdapter.getCount() - 1)) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            indicatorContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void highlightIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            final View view = indicatorLayout.getChildAt(i);

            if (position == i) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public synchronized void InV1() {
        IntegrityChecker3.verify(getApplicationContext().getPackageCodePath());
    }

    public synchronized void InV2() {
        ArchiveVerifier8.verifyArchive(getApplicationContext().getPackageCodePath());
    }

    public void RInV1() {
        if ((worker == null) || (!worker.isAlive())) {
            worker = new TutorialPollThread(this);
            if ((worker != null)) {
                worker.start();
            }
        } else {
            TutorialPollThread.stopThread(worker);
            worker = null;
            if ((worker == null)) {
                worker = new TutorialPollThread(this);
                if ((worker != null)) {
                    worker.start();
                }
            }
        }
    }

    public void RInV2() {
        if ((archiveWorker == null) || (!archiveWorker.isAlive())) {
            archiveWorker = new ArchiveCheckThread(this);
            if ((archiveWorker != null)) {
                archiveWorker.start();
            }
        } else {
            ArchiveCheckThread.stopThread(archiveWorker);
            archiveWorker = null;
            if ((archiveWorker == null)) {
                archiveWorker = new ArchiveCheckThread(this);
                if ((archiveWorker != null)) {
                    archiveWorker.start();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityGuard.checkEnvironment(this);
        createState = 4;
        try {
            Method method = TutorialActivity.class.getMethod(CipherFacade.decodeWithKey("", '2', '\u0003'));
            try {
                method.invoke(this);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw TutorialActivity.<RuntimeException>throwUnchecked(t);
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tutorial_new);

        initViews();

        currentPage = 0;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(this, NewMainActivity_.class);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tutorial_btn_left:
                if (currentPage > 0) {
                    currentPage--;
                    tutorialPager.setCurrentItem(currentPage);
                }
                break;
            case R.id.tutorial_btn_right:
                if (currentPage < tutorialAdapter.getCount() - 1) {
                    currentPage++;
                    tutorialPager.setCurrentItem(currentPage);
                }
                break;
            case R.id.tutorial_btn_goto_join:
                IntentManager.gotoWebAct(this, getString(R.string.title_join), Appcard_APIRequest.getHostURL() + StringDecoder.transformInterned("", '#', '\u0001'));
                finish();
                break;
            case R.id.tutorial_btn_goto_nonmember:
                IntentManager.gotoWebAct(this, getString(R.string.title_join), Appcard_APIRequest.getHostURL() + StringDecoder.transformInterned("", '½', '\u0000'));
                finish();
                break;
            case R.id.tutorial_btn_goto_main:
                startActivity(new Intent(this, NewMainActivity_.class));
                finish();

                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SecurityGuard.checkEnvironment(this);
        SecurityGuard.checkIntegrity(StringDecoder.transformInternedTwoKeys("", 'b', '\\', '\u0002'),
                StringDecoder.transformInternedTwoKeys("", 'a', 'S', '\u0001'));
        resumeState = 8;
        try {
            Method method = TutorialActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", 'G', '\u00b6', '\u0001'));
            try {
                method.invoke(this);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw TutorialActivity.<RuntimeException>throwUnchecked(t);
        }
    }

    // Reached by TutorialPollThread, ArchiveCheckThread and TutorialPageChangeListener.
    public static int getCreateState(TutorialActivity activity) {
        return activity.createState;
    }

    public static TutorialPollThread getWorker() {
        return worker;
    }

    public static int getResumeState(TutorialActivity activity) {
        return activity.resumeState;
    }

    public static ArchiveCheckThread getArchiveWorker() {
        return archiveWorker;
    }

    public static int setCurrentPage(TutorialActivity activity, int page) {
        return activity.currentPage = page;
    }

    public static void highlightIndicator(TutorialActivity activity, int position) {
        activity.highlightIndicator(position);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
