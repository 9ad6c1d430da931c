/*
 * Chat input bar that switches between typing and press-to-talk modes and forwards user actions to
 * a ChatCallback set through setChatView. Text mode shows the soft keyboard. Voice mode swaps the
 * edit box for a hold-to-record panel, whose touch gestures drive voiceState, touchingVoice and
 * recording, along with a 100ms handler timer capped at 60 seconds. Typing switches between the
 * send button and the picture and location buttons, and taps on picture, voice and location first
 * check a runtime permission and stop if one must be requested. The hosting Context must be an
 * Activity, and setChatView must be called before any touch, click or text change reaches the
 * callbacks.
 */
package com.garnorio.qvpai.im.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.qvpai.R;

import java.util.ArrayList;
import java.util.List;

import chatview.ChatCallback;

import app.util.LogUtils;

public class ChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private static final String TAG = "ChatInput";

    /**
     * Cap on one recording, in milliseconds; the timer ends recording once voiceDuration reaches
     * it.
     */
    private static final long MAX_VOICE_DURATION = 60 * 1000;

    private int voiceState = 0; // 0 : press 1:holding 2:release
    private boolean touchingVoice; // 按住说话时是否在语音按钮区域

    /**
     * Mirrors whether the edit box holds text; updateButtons reads it to choose between the send
     * button and the picture and location buttons.
     */
    private boolean hasText;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.chat_input, this);
        initView();
    }

    public enum InputMode {
        TEXT,
        VOICE,
        EMOTICON,
        MORE,
        VIDEO,
        NONE
    }

    /**
     * Starts as NONE, so the first switch to TEXT or VOICE is never skipped as a same-mode switch.
     */
    private InputMode inputMode = InputMode.NONE;

    private ChatCallback chatCallback;

    private EditText inputEditText;
    private ImageView voiceButton;
    private TextView sendButton;

    private ImageView keyboardButton;
    private TextView voicePanel;

    private ImageView locationButton;
    private ImageView pictureButton;

    private boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private int voiceDuration;


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        sendButton = findViewById(R.id.btn_send);
        voiceButton = findViewById(R.id.btn_voice);
        locationButton = findViewById(R.id.iv_location);
        pictureButton = findViewById(R.id.iv_pic);

        sendButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        // Runs before hasText is computed below, so the no-text buttons show at first.
        updateButtons();

        keyboardButton = findViewById(R.id.btn_keyboard);
        keyboardButton.setOnClickListener(this);
        voicePanel = findViewById(R.id.voice_panel);

        // Every touch event is consumed by returning true, so MOVE and UP keep arriving after
        // DOWN.
        voicePanel.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new press restarts the whole cycle. State 0 makes updateVoiceView call
                        // onVoiceStart, voiceDuration is reset, and any running timer chain is
                        // removed before a fresh one is posted, so two chains never run at once.
                        voiceState = 0;
                        touchingVoice = true;
                        recording = true;
                        updateVoiceView();
                        voiceDuration = 0;
                        handler.removeCallbacks(timerTask);
                        handler.post(timerTask);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Release and cancel both set state 2; if the timer already ended
                        // recording at the cap, nothing more is reported.
                        voiceState = 2;
                        if (recording) {
                            recording = false;
                            updateVoiceView();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (recording) {
                            voiceState = 1;
                            // A negative y means the finger is above the panel's top edge, which
                            // marks the gesture as off the button, so a release then cancels
                            // instead of sending. updateVoiceView runs only when touchingVoice
                            // flips, so onVoiceSlide fires once per crossing.
                            if (event.getY() < 0) {
                                if (touchingVoice) {
                                    touchingVoice = false;
                                    updateVoiceView();
                                }
                            } else {
                                if (!touchingVoice) {
                                    touchingVoice = true;
                                    updateVoiceView();
                                }
                            }
                        }
                        break;
                }
                return true;
            }

        });

        inputEditText = findViewById(R.id.input);

        inputEditText.addTextChangedListener(this);
        // Focusing the edit box, whether by a tap or by requestFocus, puts the bar into TEXT mode.
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    switchInputMode(InputMode.TEXT);
                }
            }
        });

        hasText = inputEditText.getText().length() != 0;
    }

    /**
     * Undoes the current mode's view changes before a switch; modes other than TEXT and VOICE have
     * nothing to undo here.
     */
    private void resetInputMode() {
        switch (inputMode) {
            case TEXT:
                // hide soft keyboard
                View v = ((Activity) getContext()).getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                inputEditText.clearFocus();
                break;
            case VOICE:
                voicePanel.setVisibility(GONE);
                inputEditText.setVisibility(VISIBLE);
                voiceButton.setVisibility(VISIBLE);
                keyboardButton.setVisibility(GONE);
                break;
        }

    }

    /**
     * 录音权限
     */
    private boolean requestRecordAudioPermission(Activity activity) {
        // Below Android M each check returns true. On M and later, a missing permission is
        // requested with requestCode 100 and the method returns false, which tells the caller to
        // stop. The result goes to the activity, so the user must tap again after granting.
        if (isMarshmallowOrLater()) {
            int permission = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * 相机权限
     */
    private boolean requestCameraPermission(Activity activity) {
        if (isMarshmallowOrLater()) {
            int permission = activity.checkSelfPermission(Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * 定位权限
     */
    private boolean requestLocationPermission(Activity activity) {
        if (isMarshmallowOrLater()) {
            // Only fine location is checked, but fine and coarse are both requested together.
            int permission = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,}, requestCode);
                return false;
            }
        }

        return true;
    }

    private boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 存储权限
     */
    private boolean requestStoragePermission(Activity activity) {
        if (isMarshmallowOrLater()) {
            int permission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * 相机+麦克风权限
     */
    private boolean requestCameraAndAudioPermission(Activity activity) {
        // Asks for only the permissions still missing, in one request, and returns false if any
        // were requested.
        boolean result = true;
        if (isMarshmallowOrLater()) {
            List<String> permissionStrings = new ArrayList<>();
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionStrings.add(Manifest.permission.CAMERA);
            }
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionStrings.add(Manifest.permission.RECORD_AUDIO);
            }

            if (permissionStrings.size() != 0) {
                activity.requestPermissions(permissionStrings.toArray(new String[permissionStrings.size()]), requestCode);
                result = false;
            } else if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
                result = false;
            }
        }
        return result;
    }

    private void updateButtons() {
        if (hasText) {
            locationButton.setVisibility(GONE);
            pictureButton.setVisibility(GONE);
            sendButton.setVisibility(VISIBLE);
        } else {
            locationButton.setVisibility(VISIBLE);
            pictureButton.setVisibility(VISIBLE);
            sendButton.setVisibility(GONE);
        }
    }

    private void switchInputMode(InputMode newInputMode) {

        // A same-mode switch does nothing, so neither mode's views are reset.
        if (newInputMode == inputMode) {
            return;
        }

        resetInputMode();
        // Assigned before the focus request below, so the focus listener's nested
        // switchInputMode(TEXT) sees the same mode and returns at once.
        inputMode = newInputMode;

        switch (newInputMode) {
            case TEXT:
                // The keyboard is shown only when the edit box actually took focus.
                if (inputEditText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
                }

                break;
            case VOICE:
                voicePanel.setVisibility(VISIBLE);
                inputEditText.setVisibility(GONE);
                voiceButton.setVisibility(GONE);
                keyboardButton.setVisibility(VISIBLE);
                break;
        }
    }

    private void onInputIdle() {
    }

    private boolean recording = false;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler();

    /**
     * Maps voiceState to callbacks. State 0 calls onVoiceStart, and state 1 calls onVoiceSlide
     * with true while the finger is off the panel. State 2 calls onVoiceSendEnd if the finger is
     * still on the panel, or onVoiceCancel if not. States 0 and 2 also swap the panel's label and
     * background.
     */
    private void updateVoiceView() {
        LogUtils.debug("isHoldVoiceBtn=" + voiceState + ",isTouchVoiceBtn" + touchingVoice);
        if (voiceState == 0) {
            voicePanel.setText(getResources().getString(R.string.chat_release_send));
            voicePanel.setBackground(getResources().getDrawable(R.drawable.corner_white20_30));
            chatCallback.onVoiceStart();
        } else if (voiceState == 1) {
            chatCallback.onVoiceSlide(!touchingVoice);
        } else if (voiceState == 2) {
            voicePanel.setText(getResources().getString(R.string.chat_press_talk));
            voicePanel.setBackground(getResources().getDrawable(R.drawable.corner_white10_30));
            if (touchingVoice) {
                chatCallback.onVoiceSendEnd();
            } else {
                chatCallback.onVoiceCancel();
            }
        }
    }

    /**
     * 语音最大时长
     */
    private Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            // Each tick adds 100ms, so the cap is reached after 600 ticks, about 60 seconds. The
            // tick that finds voiceDuration at 60000 ends recording with state 2, which sends or
            // cancels by touchingVoice just as a release does. After a release, recording is false
            // and the chain stops by not reposting.
            if (recording) {
                if (voiceDuration < MAX_VOICE_DURATION) {
                    voiceDuration += 100;
                    handler.postDelayed(timerTask, 100);
                } else {
                    //最大时长结束
                    recording = false;
                    voiceState = 2;
                    updateVoiceView();
                }
            }
        }
    };

    /**
     * Returns the live Editable, so edits made to it show in the edit box and fire the text
     * watcher.
     */
    public Editable getText() {
        return inputEditText.getText();
    }

    private final int requestCode = 100;

    @Override
    public void onClick(View v) {
        // The cast assumes the view was inflated with an Activity context.
        Activity activity = (Activity) getContext();
        int id = v.getId();
        // Ids are tested one after another; a permission request returns early and skips the
        // action until the user taps again.
        if (id == R.id.btn_send) {
            chatCallback.onSendText();
        }
        if (id == R.id.iv_pic) {
            if (activity != null) {
                if (!requestStoragePermission(activity)) {
                    return;
                }
                chatCallback.onSelectAlbum();

            }
        }

        if (id == R.id.btn_voice) {
            if (activity != null) {
                if (!requestRecordAudioPermission(activity)) {
                    return;
                }
                switchInputMode(InputMode.VOICE);
            }
        }
        if (id == R.id.btn_keyboard) {
            switchInputMode(InputMode.TEXT);
        }
        if (id == R.id.iv_location) {
            if (activity != null) {
                if (!requestLocationPermission(activity)) {
                    return;
                }
                chatCallback.onSelectLocation();
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also fires when setText is called from code. onTextChange is reported for every change that
        // leaves text, not for clearing.
        hasText = (s != null && s.length() > 0);
        updateButtons();

        if (hasText) {
            chatCallback.onTextChange(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setChatView(ChatCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    public void setInputMode(InputMode inputMode) {
        switchInputMode(inputMode);
    }

    /**
     * Goes through the text watcher, so it updates the buttons and may call onTextChange just as
     * typing does.
     */
    public void setText(String text) {
        inputEditText.setText(text);
    }
}
