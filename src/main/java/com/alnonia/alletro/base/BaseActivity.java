/*
 * Base screen that wraps every subclass layout in a shared frame of toolbar plus MultiStateView,
 * and turns request errors into toasts, a login dialog or the login screen. onCreate builds that
 * frame before super.onCreate, so setContentView can place the subclass layout into stateView and
 * show the frame. stateView starts in the loading state until setViewState or showState changes
 * it. Loading reaches refresh() along two paths: through onLoad from registerEvents or the retry
 * button, and directly from afterViews. Page statistics start in onCreate and end in onDestroy
 * under the same getPageName.
 */
package com.alnonia.alletro.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.kennyc.view.MultiStateView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.dialog.SimpleDialog;
import com.alnonia.alletro.dialog.SimpleDialogBinding;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.tendcloud.tenddata.TCAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 * The AndroidAnnotations screens use it through afterViews, showState, refresh, tag and mToolbar.
 */
@EActivity
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Root of layout_baseactivity. It holds toolbar and stateView, and it is the view the activity
     * actually shows.
     */
    private View baseView;  //父布局View
    private MultiStateView stateView;//包裹内容布局的view ,为了便于加载
    /**
     * Null until setContentView runs, and it stays null for screens that override tag().
     */
    private ViewDataBinding binding;
    protected Toolbar toolbar;
    /**
     * The same Toolbar object as toolbar, assigned in inflateLayout.
     */
    protected Toolbar mToolbar;
    /**
     * Used by showError when it logs an error that has no message.
     */
    protected String logTag = "YoungDroid";


    /**
     * Filled in onCreate. showLoginDialog checks it for null before use.
     */
    protected AccountManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that stateView and toolbar exist before any setContentView
        // or toolbar call; otherwise those calls would dereference null fields. No parent is
        // passed because the frame is shown through setContentView.
        inflateLayout(getLayoutInflater(), null);
        super.onCreate(savedInstanceState);
        // 禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above, FLAG_TRANSLUCENT_STATUS makes the status bar translucent and
            // lets the window draw beneath it.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        sessionManager = AccountManager.getInstance();
        // Paired with onPageEnd in onDestroy, and both calls use getPageName. For a class named
        // MainActivity, the default name is MainActivity.
        TCAgent.onPageStart(this, getPageName());
    }

    /**
     * 设置TitleBar
     */
    protected void showTitle(String title) {
        setupToolbar(title, Color.BLACK);
    }

    /**
     * 不需要标题栏 用这个去隐藏标题栏
     */
    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * 初始化ToolBar
     */
    protected void setupToolbar(String title, int bg) {
        // Needs inflateLayout to have run, since toolbar is dereferenced straight away.
        toolbar.setBackgroundColor(bg);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Set after setSupportActionBar so that this icon and the finish() listener below are the
        // ones the toolbar keeps. The back arrow therefore closes the activity instead of going
        // through options-menu handling.
        toolbar.setNavigationIcon(R.mipmap.iv_article_back);
        toolbar.setNavigationOnClickListener(view -> finish());
    }


    /**
     * Attached to the b_retry button in inflateLayout. It routes through onLoad, so a subclass
     * override of onLoad also handles retry.
     */
    private View.OnClickListener retryClickListener = v -> onLoad();

    /**
     * 注册各种事件监听
     */
    public void registerEvents() {
        // The first finish event shows the content and drops the error listener, so later error
        // events are no longer handled here. The finish listener itself stays registered until
        // onDestroy.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, BaseViewModel.loadDataFinishEvent, () -> {
            setViewState(MultiStateView.VIEW_STATE_CONTENT);
            com.mvvm.binding.messenger.Messenger.getDefault().unregister(this,BaseViewModel.loadDataErrorEvent);
        });
        // An error also switches to the content state, not to an error state.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, BaseViewModel.loadDataErrorEvent, () -> setViewState(MultiStateView.VIEW_STATE_CONTENT));
        // The listeners are registered before loading starts, so a finish or error sent during
        // onLoad is not missed.
        onLoad();
    }

    /**
     * 加载数据 子类实现
     */
    public void onLoad( ) {
        // The default delegates to refresh, which does nothing unless a subclass overrides it.
        refresh();
    }

    /**
     * Reloads an AndroidAnnotations screen; its retry button comes here.
     */
    public void refresh() {
    }

    /**
     * Runs once the AndroidAnnotations screen's views are bound, and loads it.
     */
    @AfterViews
    public void afterViews() {
        // Calls refresh directly, so an onLoad override is skipped on this path.
        refresh();
    }

    public void showState(int viewState) {
        setViewState(viewState);
    }

    /**
     * 统计用的页面名称
     */
    public String getPageName() {
        return tag();
    }

    public String tag() {
        return getClass().getSimpleName();
    }

    /**
     * getMethod returns the most-derived public tag(), and its declaring class differs from
     * BaseActivity exactly when a subclass overrides tag(). Because tag() is public here, the
     * catch branch exists only to handle the checked exception.
     */
    private boolean namedByTag() {
        try {
            return getClass().getMethod("tag").getDeclaringClass() != BaseActivity.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }


    /**
     * 获取ContentView的ViewBinding
     */
    public ViewDataBinding getBinding() {
        // Null before setContentView runs and for screens named by tag().
        return binding;
    }

    /**
     * 监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseError(ResponseError responseError) {
        // The cast selects the RequestErrorEvent overload, which subclasses can override. Any
        // other ResponseError goes straight to showError.
        if (responseError instanceof RequestErrorEvent) {
            responseError((RequestErrorEvent) responseError);
        } else {
            showError(responseError);
        }
    }

    /**
     * A failed request of an AndroidAnnotations screen; the screens override it for their own.
     */
    public void responseError(RequestErrorEvent requestErrorEvent) {
        showError(requestErrorEvent);
    }

    private void showError(ResponseError responseError) {
        // Code 233 opens the login dialog instead of showing a toast. Any other code shows the
        // message as a toast, or 未知错误 when the message is empty.
        if(responseError.getCode() == 233){
            showLoginDialog(responseError);
        }else if (TextUtils.isEmpty(responseError.getMessage())) {
            Log.e(logTag, "responseError: 未知错误");
            Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, responseError.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Checked separately from the branch above, so code 777 with message x first shows x as a
        // toast and then opens LoginActivity.
        if (responseError.getCode() == 777) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    private void showLoginDialog(ResponseError responseError) {
        // The dialog appears only while a session is logged in. Otherwise the error is dropped
        // silently. logout runs before the dialog shows, whichever button is pressed.
        if ((sessionManager == null) || !sessionManager.isLoggedIn()) return;
        AccountManager.getInstance().logout();
        // The error message becomes the dialog title, and the two button labels are fixed.
        SimpleDialog loginDialog = SimpleDialogBinding.builder()
                .title(responseError.getMessage())
                .cancel("稍后登录")
                .confirm("立即登录")
                .build();
        loginDialog.setListener(new SimpleDialog.Listener() {
            @Override
            public void onConfirm() {
                // Request code 1024 identifies this login result when it comes back to
                // onActivityResult.
                BaseActivity.this.startActivityForResult(new Intent(BaseActivity.this, LoginActivity.class), 1024);
            }

            // Cancel does nothing further, because logout has already run.
            @Override
            public void onCancel() {

            }
        });
        // commitAllowingStateLoss adds the dialog even after the activity has saved its state,
        // where commit would throw; the dialog may then be lost on restore. With a null tag, the
        // dialog cannot be found by tag later.
        getSupportFragmentManager().beginTransaction().add(loginDialog,null).commitAllowingStateLoss();
    }


    /**
     * 构建并根据需求，初始化状态布局
     */
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        // The container supplies only layout parameters and the view is not attached to it;
        // onCreate passes null.
        baseView = inflater.inflate(R.layout.layout_baseactivity, container, false);
        stateView = (MultiStateView) baseView.findViewById(R.id.multiStateView);
        toolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        mToolbar = toolbar;
        stateView.setBackgroundColor(Color.WHITE);
        // b_retry must be findable inside stateView at this point, or setOnClickListener is called
        // on null.
        stateView.findViewById(R.id.b_retry).setOnClickListener(retryClickListener);
        // Loading is the starting state, and nothing here leaves it until setViewState or
        // showState is called.
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout is inflated through DataBinding, so getBinding returns its binding.
        // The activity itself shows the wrapping baseView.
        // The AndroidAnnotations screens (those that name themselves by tag()) bind their views by
        // id, so their layout is added as it is, even where a data-binding screen shares it.
        binding = namedByTag() ? null : DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        // The data-binding root is inflated with no parent, so its own layout_ attributes are not
        // applied, while the plain path passes stateView so they are. Either root is then added to
        // stateView.
        stateView.addView(binding != null ? binding.getRoot() : getLayoutInflater().inflate(layoutResID, stateView, false));
        // The activity shows baseView, which wraps the toolbar and the stateView holding the
        // subclass layout.
        super.setContentView(baseView);
    }

    @Override
    public void setContentView(View view) {
        // Binds a view that is already inflated. Unlike the int overload, it does not check
        // namedByTag.
        binding = DataBindingUtil.bind(view);
        stateView.addView(binding.getRoot());
        super.setContentView(baseView);
    }

    /**
     * 设置ViewStateType
     */
    public void setViewState(@MultiStateView.ViewState int viewState) {
        // Requires inflateLayout to have run.
        stateView.setViewState(viewState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the Messenger, which covers the listeners added in
        // registerEvents.
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
        TCAgent.onPageEnd(this, getPageName());
    }


}
