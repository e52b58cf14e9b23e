/*
 * Builds and fills the view tree of an alert dialog from fields that callers set beforehand. The
 * constructor reads the theme's alert layouts once. setButton and setTitle store text and click
 * messages. installContent then inflates the layout and fills the custom, title, content and
 * button panels in that order, hiding each panel that has nothing to show. ButtonHandler runs the
 * click messages on the main thread and holds the dialog weakly, and the view fields are only
 * valid after installContent has run.
 */
package app.camera2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.ui.listeners.MultiClickListener;

import com.dalbelix.kdex.R;

/**
 * The content of an AlertDialogCompat: title, icon, message, list, custom view and up to three
 * buttons. The fields may be set before the dialog is created; installContent, called when it is
 * created, inflates the theme's alert layout and fills it from them. The view fields stay null
 * until then.
 */
public class DialogController {
    public final Context context;
    /** The dialog this content belongs to; a button click dismisses it after the button's message. */
    public final DialogInterface dialog;
    public final Window window;
    /**
     * Runs on the main looper; setButton obtains its messages from it, so each message already
     * names this handler as its target.
     */
    public final Handler handler;

    public CharSequence title;
    public CharSequence message;
    public View customTitleView;
    public Drawable icon;
    public int iconId;
    public ListView listView;
    public ListAdapter adapter;
    /**
     * -1 means no checked row; installContent checks any value above -1 and scrolls to it.
     */
    public int checkedItem = -1;
    public View view;
    /**
     * Used only when view is null; 0 means there is no layout to inflate.
     */
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;

    /**
     * Set only when installContent shows the plain title, so setTitle updates the screen only in
     * that case.
     */
    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;
    /**
     * A message is null when its button has no listener; otherwise its what is the button constant
     * and its obj is the listener.
     */
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    /**
     * Layout resources read from the theme's alertDialogStyle, each falling back to a built-in
     * layout when the theme leaves it unset.
     */
    public final int layout;
    public final int listLayout;
    public final int listItemLayout;
    public final int singleChoiceItemLayout;
    public final boolean showTitle;

    public DialogController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.handler = new ButtonHandler(dialog);
        // The attributes are resolved against alertDialogStyle with no explicit style, and the
        // TypedArray must be recycled after the reads, which is why a.recycle() follows them.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        layout = a.getResourceId(R.styleable.AlertDialog_android_layout, R.layout.abc_alert_dialog_material);
        listLayout = a.getResourceId(R.styleable.AlertDialog_listLayout, R.layout.abc_select_dialog_material);
        listItemLayout = a.getResourceId(R.styleable.AlertDialog_listItemLayout, R.layout.select_dialog_item_material);
        singleChoiceItemLayout = a.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, R.layout.select_dialog_singlechoice_material);
        showTitle = a.getBoolean(R.styleable.AlertDialog_showTitle, true);
        a.recycle();
    }

    /**
     * Sets the text and click listener of a button (-1 positive, -2 negative, -3 neutral). The
     * listener is called through the handler, then the dialog is dismissed.
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        // For listener L and which -1 the message has what -1 and obj L, which ButtonHandler casts
        // back to a listener.
        Message msg = listener != null ? handler.obtainMessage(which, listener) : null;
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveText = text;
                positiveMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeText = text;
                negativeMessage = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralText = text;
                neutralMessage = msg;
                break;
            default:
                // Only the three button constants are accepted; any other value throws before a
                // text or message field changes.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        // Before installContent the title is only stored, and installContent shows it later.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Inflates the alert layout into the dialog and fills it; called from the dialog's onCreate. */
    public void installContent() {
        // Must come first, because every findViewById below searches the layout this installs.
        window.setContentView(layout);
        ViewGroup topPanel = window.findViewById(R.id.topPanel);
        ViewGroup contentPanel = window.findViewById(R.id.contentPanel);
        ViewGroup customPanel = window.findViewById(R.id.customPanel);
        ViewGroup buttonPanel = window.findViewById(R.id.buttonPanel);

        // Custom view
        View custom = view;
        // An explicit view wins over the layout id; inflating with customPanel as parent but not
        // attached gives the view that panel's layout params.
        if (custom == null && viewLayoutResId != 0) {
            custom = LayoutInflater.from(context).inflate(viewLayoutResId, customPanel, false);
        }
        if (custom != null) {
            FrameLayout frame = window.findViewById(R.id.custom);
            frame.addView(custom, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            customPanel.setVisibility(View.GONE);
        }

        // Title: a custom title view replaces the title and the icon
        iconView = window.findViewById(android.R.id.icon);
        View titleTemplate = window.findViewById(R.id.title_template);
        if (customTitleView != null) {
            // Index 0 puts the custom title above whatever the top panel already holds.
            topPanel.addView(customTitleView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleTemplate.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(title) && showTitle) {
            titleView = window.findViewById(R.id.alertTitle);
            titleView.setText(title);
            // iconId takes precedence: with both iconId and icon set, the resource is shown.
            if (iconId != 0) {
                iconView.setImageResource(iconId);
            } else if (icon != null) {
                iconView.setImageDrawable(icon);
            } else {
                iconView.setVisibility(View.GONE);
            }
        } else {
            titleTemplate.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            topPanel.setVisibility(View.GONE);
        }

        // Message, or the list in its place
        View scrollView = window.findViewById(R.id.scrollView);
        messageView = contentPanel.findViewById(android.R.id.message);
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
            // The list shows only when there is no message, and it takes the scroll view's slot at
            // the same child index so it keeps the message's place.
            if (listView != null) {
                ViewGroup scrollParent = (ViewGroup) scrollView.getParent();
                int index = scrollParent.indexOfChild(scrollView);
                scrollParent.removeViewAt(index);
                scrollParent.addView(listView, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // With neither a message nor a list, the content panel is hidden.
                contentPanel.setVisibility(View.GONE);
            }
        }

        // Buttons
        positiveButton = setUpButton(buttonPanel, android.R.id.button1, positiveText);
        negativeButton = setUpButton(buttonPanel, android.R.id.button2, negativeText);
        neutralButton = setUpButton(buttonPanel, android.R.id.button3, neutralText);
        // The panel is hidden only when all three texts are empty; setUpButton has already hidden
        // each empty button.
        if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText) && TextUtils.isEmpty(neutralText)) {
            buttonPanel.setVisibility(View.GONE);
        }

        // The adapter is set after the list is placed. For example, checkedItem 2 checks row 2 and
        // scrolls to it, while -1 leaves the list unchecked.
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
            if (checkedItem > -1) {
                listView.setItemChecked(checkedItem, true);
                listView.setSelection(checkedItem);
            }
        }
    }

    /**
     * Finds the button by id and gives it a click listener whatever its text; the button is shown
     * only when the text is non-empty.
     */
    private Button setUpButton(ViewGroup buttonPanel, int id, CharSequence text) {
        Button button = buttonPanel.findViewById(id);
        button.setOnClickListener(new MultiClickListener(this, 5));
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
        return button;
    }

    /**
     * Runs the button messages: a button's listener (what -1, -2, -3) or the dismissal of the
     * dialog (what 1).
     */
    static final class ButtonHandler extends Handler {
        /**
         * Weak so that a pending message does not keep the dialog alive; get() can then hand null
         * to the listener.
         */
        private final WeakReference<DialogInterface> dialog;

        ButtonHandler(DialogInterface dialog) {
            // The main looper means listeners always run on the UI thread, whatever thread sends
            // the message.
            super(Looper.getMainLooper());
            this.dialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialog.get(), msg.what);
                    break;
                case 1:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
            }
        }
    }
}
