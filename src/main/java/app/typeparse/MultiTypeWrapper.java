/*
 * Groups unrelated jobs in one class: building an alert dialog, setting a bottom-sheet state,
 * paging calendar months, compressing bitmaps, forwarding change-set ranges, copying a list and
 * decoding typed values from a byte buffer. Each constructor fills the two public fields payload
 * and extra, and each method casts payload to the one type it needs, so only the methods matching
 * how the instance was built can run without a ClassCastException. In decoding mode extra works as
 * a read cursor: decodeValue stores the end offset of each value it reads, and decodeTimestamp
 * passes that offset back in to read its fields one after another.
 */
package app.typeparse;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.realm.internal.OsCollectionChangeSet;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Period;

import app.camera.MultiModeTask;
import app.camera2.AlertDialogCompat;
import app.camera2.DialogController;
import app.camera2.DialogParams;
import app.camera2.ItemClickListener;
import app.camera2.ListItemAdapter;
import app.trie.InvalidLengthException;
import app.bytes.ByteArrayResource;
import app.transcode.ChangeSetSource;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import app.calendar.MonthDiffCalculator;
import codec.datatype.DataType;
import app.errors.DataException;
import app.load.Options;
import app.engine.Resource;
import app.views.ItemSource;

public final class MultiTypeWrapper implements ChangeSetSource, ItemSource, MonthDiffCalculator, io.realm.C_2 {
    /**
     * Holds the object each method group casts to its own type: DialogParams, BottomSheetBehavior,
     * OsCollectionChangeSet, CalendarDay, Bitmap.CompressFormat, an ArrayList or a ByteBuffer.
     */
    public Object payload;
    /**
     * Its meaning follows payload: dialog theme id, bottom-sheet state, item count, compression
     * quality, the number hasMore compares with the list size, or the decoder's byte offset, which
     * decodeValue overwrites on every read.
     */
    public int extra;

    public MultiTypeWrapper(Context context) {
        // Passes an already resolved theme id, which the next constructor resolves once more and
        // also stores in extra.
        this(context, AlertDialogCompat.resolveDialogTheme(context, 0));
    }

    public MultiTypeWrapper(Context context, int i) {
        // Wraps the context in the resolved theme so the dialog parameters use it, while extra
        // keeps i as passed; createDialog later hands extra to AlertDialogCompat.
        this.payload = new DialogParams(new ContextThemeWrapper(context, AlertDialogCompat.resolveDialogTheme(context, i)));
        this.extra = i;
    }

    public MultiTypeWrapper(Object obj, int i) {
        this.payload = obj;
        this.extra = i;
    }

    public MultiTypeWrapper(int i, Serializable serializable) {
        this.extra = i;
        this.payload = serializable;
    }

    public MultiTypeWrapper(byte[] bytes, ByteOrder byteOrder) {
        // setBuffer must run first because setByteOrder casts payload to ByteBuffer; extra stays
        // 0, so decodeTimestamp starts reading at byte 0.
        setBuffer(bytes);
        setByteOrder(byteOrder);
    }

    public MultiTypeWrapper(int i) {
        // Presets a mode by code: 2 gives an empty list with 128 in extra, 12 gives a bare Object
        // with 0, and any other code gives JPEG at quality 100 for compressBitmap.
        switch (i) {
            case 2:
                this.payload = new ArrayList();
                this.extra = 128;
                return;
            case 12:
                this.payload = new Object();
                this.extra = 0;
                return;
            default:
                this.payload = Bitmap.CompressFormat.JPEG;
                this.extra = 100;
                return;
        }
    }

    public MultiTypeWrapper() {}

    /**
     * a, b and c forward to the same-named methods of the OsCollectionChangeSet held in payload.
     */
    @Override
    public Range[] a() {
        return ((OsCollectionChangeSet) this.payload).a();
    }

    @Override
    public Range[] b() {
        return ((OsCollectionChangeSet) this.payload).b();
    }

    @Override
    public Range[] c() {
        return ((OsCollectionChangeSet) this.payload).c();
    }

    @Override
    public boolean onViewClick(View view) {
        ((BottomSheetBehavior) this.payload).setState(this.extra);
        return true;
    }

    @Override
    public int monthsBetween(CalendarDay other) {
        // Both dates are moved to day 1 so that only calendar months count. Jan 31 to Feb 1 gives
        // 1, where the raw dates would give 0. The result is negative when other is earlier.
        // CalendarDay (material-calendarview 1.4.3) counts months from 0.
        CalendarDay first = (CalendarDay) this.payload;
        return (int) Period.between(LocalDate.of(first.getYear(), first.getMonth() + 1, 1), LocalDate.of(other.getYear(), other.getMonth() + 1, 1)).toTotalMonths();
    }

    @Override
    public int getCount() {
        // Paired with getItem, extra is the number of monthly items counted from the base date in
        // payload.
        return this.extra;
    }

    @Override
    public CalendarDay getItem(int i) {
        CalendarDay first = (CalendarDay) this.payload;
        // Item i is the base date advanced by i months; LocalDate.plusMonths clamps to the last
        // valid day, so a base of Jan 31 2021 gives Feb 28 2021 for i = 1.
        LocalDate date = LocalDate.of(first.getYear(), first.getMonth() + 1, first.getDay()).plusMonths(i);
        return CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    @Override
    public Resource compressBitmap(Resource resource, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.payload, this.extra, byteArrayOutputStream);
        resource.recycle();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }

    /**
     * Copies the builder state in payload onto a new dialog's controller; each part is applied
     * only when set, so unset parts keep the controller's defaults.
     */
    public AlertDialogCompat createDialog() {
        AlertDialogCompat dialog = new AlertDialogCompat(((DialogParams) this.payload).context, this.extra);
        DialogParams params = (DialogParams) this.payload;
        View view = params.customTitleView;
        DialogController dialogController = dialog.controller;
        // A custom title view takes the place of both the text title and the icon, which are
        // applied only when it is absent.
        if (view != null) {
            dialogController.customTitleView = view;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                // The text is stored in the controller first and pushed to the title view only if
                // that view already exists.
                dialogController.title = title;
                TextView textView = dialogController.titleView;
                if (textView != null) {
                    textView.setText(title);
                }
            }
            Drawable drawable = ((DialogParams) this.payload).icon;
            if (drawable != null) {
                dialogController.icon = drawable;
                dialogController.iconId = 0;
                ImageView imageView = dialogController.iconView;
                if (imageView != null) {
                    // 0 is View.VISIBLE, so the icon view is shown before the drawable is set.
                    imageView.setVisibility(0);
                    dialogController.iconView.setImageDrawable(drawable);
                }
            }
        }
        CharSequence message = ((DialogParams) this.payload).message;
        if (message != null) {
            dialogController.message = message;
            TextView messageView = dialogController.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        CharSequence positiveText = ((DialogParams) this.payload).positiveButtonText;
        if (positiveText != null) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
            dialogController.setButton(-1, positiveText, ((DialogParams) this.payload).positiveButtonListener);
        }
        CharSequence negativeText = ((DialogParams) this.payload).negativeButtonText;
        if (negativeText != null) {
            dialogController.setButton(-2, negativeText, ((DialogParams) this.payload).negativeButtonListener);
        }
        // A list is built only when an adapter was given: the list layout is inflated, the item
        // layout is chosen by isSingleChoice, and the adapter and checked item are copied to the
        // controller.
        if (((DialogParams) this.payload).adapter != null) {
            int listLayout = dialogController.listLayout;
            ListView listView = (ListView) ((DialogParams) this.payload).inflater.inflate(listLayout, null);
            int itemLayout = ((DialogParams) this.payload).isSingleChoice ? dialogController.singleChoiceItemLayout : dialogController.listItemLayout;
            ListAdapter listAdapter = ((DialogParams) this.payload).adapter;
            if (listAdapter == null) {
                listAdapter = new ListItemAdapter(((DialogParams) this.payload).context, itemLayout, android.R.id.text1, null);
            }
            dialogController.adapter = listAdapter;
            dialogController.checkedItem = ((DialogParams) this.payload).checkedItem;
            if (((DialogParams) this.payload).onClickListener != null) {
                // The item click handler is attached only when the params carry a click listener,
                // and receives both params and controller.
                listView.setOnItemClickListener(new ItemClickListener((DialogParams) this.payload, dialogController));
            }
            if (((DialogParams) this.payload).isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE.
                listView.setChoiceMode(1);
            }
            dialogController.listView = listView;
        }
        View contentView = ((DialogParams) this.payload).view;
        if (contentView != null) {
            // A custom content view clears the layout resource id and the explicit spacing flag so
            // the view itself is used.
            dialogController.view = contentView;
            dialogController.viewLayoutResId = 0;
            dialogController.viewSpacingSpecified = false;
        }
        // Cancelling by back key or outside touch is always enabled and the cancel and dismiss
        // listeners are reset to null; only the key listener is taken from the params.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = ((DialogParams) this.payload).onKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    /**
     * Reads second, minute, hour, day and month as one byte each and then the year as two bytes, 7
     * bytes in all, which is the only length accepted. Each decodeValue call moves extra to the
     * end of the field it read, so the calls must stay in this order; starting at 0 the year comes
     * from bytes 5 and 6. LocalDate.of and LocalTime.of throw DateTimeException for out-of-range
     * fields.
     */
    public LocalDateTime decodeTimestamp(int i) throws DataException {
        if (i != 7) {
            throw new DataException(String.format("Expected byte length for Timestamp is %d bytes", 7));
        }
        // A missing or empty buffer is rejected before any field is read.
        if (((ByteBuffer) this.payload) == null || ((ByteBuffer) this.payload).array().length == 0) {
            throw new InvalidLengthException(0);
        }
        int second = ((Number) decodeValue(DataType.UNSIGNED_INT8, this.extra).target).intValue();
        int minute = ((Number) decodeValue(DataType.UNSIGNED_INT8, this.extra).target).intValue();
        int hour = ((Number) decodeValue(DataType.UNSIGNED_INT8, this.extra).target).intValue();
        int day = ((Number) decodeValue(DataType.UNSIGNED_INT8, this.extra).target).intValue();
        int month = ((Number) decodeValue(DataType.UNSIGNED_INT8, this.extra).target).intValue();
        return LocalDateTime.of(LocalDate.of(((Number) decodeValue(DataType.UNSIGNED_INT16, this.extra).target).intValue(), month, day), LocalTime.of(hour, minute, second));
    }

    /**
     * Copies dataType.byteLength bytes from offset i, stores the end offset in extra, and converts
     * them using the buffer's byte order into a boxed value inside a MultiModeTask. Signed types
     * are read at their own width; unsigned types are zero-padded at the high end into a wider
     * type, so an UNSIGNED_INT8 byte 0xFF becomes the Short 255 rather than -1.
     */
    public MultiModeTask decodeValue(DataType dataType, int i) {
        MultiModeTask multiModeTask;
        if (dataType == null) {
            throw new InvalidParameterException();
        }
        if (((ByteBuffer) this.payload) == null || ((ByteBuffer) this.payload).array().length == 0) {
            throw new InvalidLengthException(0);
        }
        this.extra = dataType.byteLength + i;
        // Arrays.copyOfRange fills positions past the end of the array with zeros, so a range
        // running past the end still has the expected length; an offset beyond the length throws.
        byte[] bytes = Arrays.copyOfRange(((ByteBuffer) this.payload).array(), i, this.extra);
        ByteOrder order = ((ByteBuffer) this.payload).order();
        if (dataType.isSameType(DataType.FLOAT64)) {
            checkLength(bytes, 8);
            multiModeTask = new MultiModeTask(Double.valueOf(wrapBuffer(bytes, order).getDouble()), 28);
        } else if (dataType.isSameType(DataType.FLOAT32)) {
            checkLength(bytes, 4);
            multiModeTask = new MultiModeTask(Float.valueOf(wrapBuffer(bytes, order).getFloat()), 28);
        } else if (dataType.isSameType(DataType.SIGNED_INT8)) {
            checkLength(bytes, 1);
            multiModeTask = new MultiModeTask(Byte.valueOf(wrapBuffer(bytes, order).get()), 28);
        } else if (dataType.isSameType(DataType.SIGNED_INT16)) {
            checkLength(bytes, 2);
            multiModeTask = new MultiModeTask(Short.valueOf(wrapBuffer(bytes, order).getShort()), 28);
        } else if (dataType.isSameType(DataType.SIGNED_INT24)) {
            checkLength(bytes, 3);
            // The three bytes are padded into four big-endian bytes with a zero high byte, and
            // shifting left by 8 moves the 24-bit sign bit to bit 31. For big-endian bytes FF FF
            // FE the padded int is 0x00FFFFFE, the shifted form is negative, the high byte is set
            // to FF, and the result is -2.
            ByteBuffer padded = padBytes(bytes, 3, 4, order);
            int shifted = padded.getInt() << 8;
            ((Buffer) padded).position(0);
            // sign-extend negative 24-bit values
            if ((shifted & Integer.MIN_VALUE) != 0) {
                padded.put(new byte[]{-1});
                ((Buffer) padded).position(0);
            }
            multiModeTask = new MultiModeTask(Integer.valueOf(padded.getInt()), 28);
        } else if (dataType.isSameType(DataType.SIGNED_INT32)) {
            checkLength(bytes, 4);
            multiModeTask = new MultiModeTask(Integer.valueOf(wrapBuffer(bytes, order).getInt()), 28);
        } else if (dataType.isSameType(DataType.SIGNED_INT64)) {
            checkLength(bytes, 8);
            multiModeTask = new MultiModeTask(Long.valueOf(wrapBuffer(bytes, order).getLong()), 28);
        } else if (dataType.isSameType(DataType.UNSIGNED_INT8)) {
            checkLength(bytes, 1);
            ByteBuffer padded = padBytes(bytes, 1, 2, order);
            multiModeTask = new MultiModeTask(Short.valueOf(padded.getShort()), 28);
        } else if (dataType.isSameType(DataType.UNSIGNED_INT16)) {
            checkLength(bytes, 2);
            ByteBuffer padded = padBytes(bytes, 2, 4, order);
            multiModeTask = new MultiModeTask(Integer.valueOf(padded.getInt()), 28);
        } else if (dataType.isSameType(DataType.UNSIGNED_INT24)) {
            checkLength(bytes, 3);
            ByteBuffer padded = padBytes(bytes, 3, 4, order);
            multiModeTask = new MultiModeTask(Integer.valueOf(padded.getInt()), 28);
        } else {
            if (dataType.isSameType(DataType.UNSIGNED_INT32)) {
                checkLength(bytes, 4);
                // Widening into the UNSIGNED_INT64 width lets getLong return the 32-bit value
                // without a sign.
                ByteBuffer padded = padBytes(bytes, 4, DataType.UNSIGNED_INT64.byteLength, order);
                multiModeTask = new MultiModeTask(Long.valueOf(padded.getLong()), 28);
            } else {
                DataType unsignedInt64 = DataType.UNSIGNED_INT64;
                if (dataType.isSameType(unsignedInt64)) {
                    checkLength(bytes, 8);
                    int size = unsignedInt64.byteLength;
                    ByteBuffer padded = padBytes(bytes, size, size, order);
                    // BigInteger with signum 1 reads the bytes as a non-negative magnitude, so
                    // eight FF bytes give 2^64 - 1, which no long can hold.
                    multiModeTask = new MultiModeTask(new BigInteger(1, padded.array()), 28);
                } else {
                    // Any type not matched above is rejected.
                    throw new InvalidParameterException("Primitive type id is not valid");
                }
            }
        }
        return multiModeTask;
    }

    public synchronized List snapshot() {
        // The copy is read-only and separate, so later changes to the list in payload do not
        // appear in a snapshot already returned.
        return Collections.unmodifiableList(new ArrayList((ArrayList) this.payload));
    }

    public boolean hasMore() {
        // True while extra, used as a position, is below the size of the list in payload.
        return this.extra < ((List) this.payload).size();
    }

    public void setByteOrder(ByteOrder byteOrder) {
        ((ByteBuffer) this.payload).order(byteOrder);
    }

    public void setBuffer(byte[] bytes) {
        this.payload = ByteBuffer.wrap(bytes);
    }

    public static void checkLength(byte[] bytes, int expected) {
        // Throws on any mismatch, whether shorter or longer.
        if (bytes.length != expected) {
            throw new InvalidLengthException(0);
        }
    }

    /**
     * Builds a big-endian buffer of capacity bytes, with capacity minus length zero bytes in front
     * so the value sits at the low-order end. Little-endian input is first reversed in place,
     * which changes the caller's array; decodeValue passes its own copy. Example: little-endian
     * bytes 34 12 with length 2 and capacity 4 give 00 00 12 34, read as 0x1234. The position is
     * reset so reads start at byte 0.
     */
    public static ByteBuffer padBytes(byte[] bytes, int length, int capacity, ByteOrder byteOrder) {
        ByteBuffer padded = ByteBuffer.allocate(capacity).order(ByteOrder.BIG_ENDIAN);
        if (ByteOrder.LITTLE_ENDIAN.equals(byteOrder)) {
            for (int high = bytes.length - 1, low = 0; high > low; high--, low++) {
                byte b = bytes[high];
                bytes[high] = bytes[low];
                bytes[low] = b;
            }
        }
        int padding = capacity - length;
        if (padding > 0) {
            padded.put(new byte[padding]);
        }
        padded.put(bytes);
        ((Buffer) padded).position(0);
        return padded;
    }

    public static ByteBuffer wrapBuffer(byte[] bytes, ByteOrder byteOrder) {
        // Rejects null. With an order, the bytes are copied into a new buffer of that order;
        // without one, the array is wrapped with ByteBuffer's default big-endian order. The
        // position is reset because put leaves it at the end.
        if (bytes == null) {
            throw new InvalidParameterException();
        }
        ByteBuffer buffer = byteOrder != null ? ByteBuffer.allocate(bytes.length).order(byteOrder).put(bytes) : ByteBuffer.wrap(bytes);
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
