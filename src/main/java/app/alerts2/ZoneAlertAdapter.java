/*
 * Binds one of two row layouts, fixed per adapter instance by the constructor used: picker rows
 * (viewType 0) show a ZoneItem's label and tinted icon and get a click listener, and alert rows
 * (viewType 1) show an ExtendedItem. onCreateViewHolder inflates the layout for that fixed type
 * and checks that every required child is present. onBindViewHolder casts the holder and the item
 * at the position to the matching classes, so items must hold ZoneItem or ExtendedItem entries to
 * suit the type. Holders keep a reference back to the adapter, and binding reads items and
 * selectedPosition through it.
 */
package app.alerts2;

import app.camera.CameraSupport;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.E0_2;
import androidx.recyclerview.widget.b0_2;

import app.binding.AlertItemBinding;
import app.binding.ConstraintIconLabelBinding;
import app.util2.CompatUtils2;

import com.dalbelix.kdex.fragment.realtime.multi.SelectMeasurementFragment;

import alerts.AlertViewHolder3;

import model2.ExtendedItem;

import alerts.AlertType;
import com.dalbelix.kdex.R;


import java.util.List;

public final class ZoneAlertAdapter extends b0_2 {
  // 0: measurement picker rows, 1: alert rows.
  public final int viewType;

  /**
   * Both binding paths read this list. The no-argument constructor leaves it unset, so it must be
   * assigned before the count or any binding is asked for.
   */
  public List items;
  public Object fragment;
  /**
   * Alert rows compare each bound position against this value. A value such as -1, or any value
   * outside the list, leaves no row selected.
   */
  public int selectedPosition;

  /**
   * Builds a picker adapter (viewType 0) over a list of ZoneItem entries.
   */
  public ZoneAlertAdapter(List items, SelectMeasurementFragment fragment, int selectedPosition) {
    super();
    this.viewType = 0;
    this.items = items;
    this.fragment = fragment;
    this.selectedPosition = selectedPosition;
  }

  /**
   * Builds an alert adapter (viewType 1). Until items is assigned the adapter has nothing to read,
   * and selectedPosition stays at the int default 0, so the first row shows as selected.
   */
  public ZoneAlertAdapter() {
    super();
    this.viewType = 1;
  }

  @Override
  public final int getItemCount() {
    // Both view types count the same items list.
    switch (viewType) {
      case 0:
        return items.size();
      default:
        return items.size();
    }
  }

  @Override
  public final void onBindViewHolder(E0_2 holder, int position) {
    switch (viewType) {
      case 0: {
        // For viewType 0 the holder must be a ZoneViewHolder and the item a ZoneItem, as
        // onCreateViewHolder produces; any other pairing throws ClassCastException.
        ZoneViewHolder viewHolder = (ZoneViewHolder) holder;
        ZoneItem zone = (ZoneItem) items.get(position);
        ConstraintIconLabelBinding itemBinding = viewHolder.binding;

        itemBinding.label.setText(zone.label);
        ImageView icon = itemBinding.icon;
        // The drawable is wrapped and then mutated before tinting, so the tint lands on this copy
        // and not on state shared with other drawables loaded from the same resource.
        Drawable drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(androidx.core.content.res.ResourcesCompat.getDrawable(icon.getResources(), zone.iconRes, null));
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), viewHolder.adapter.selectedPosition);
        icon.setImageDrawable(drawable);
        // Each bind sets a new listener built from this holder and zone, which replaces the
        // listener left by an earlier bind of a recycled row.
        itemBinding.root.setOnClickListener(
            new AlertClickListener(0, viewHolder, zone));
        return;
      }
      default: {
        // Items are read through the holder's adapter. For holders created by this adapter, that
        // is the same object.
        AlertViewHolder3 viewHolder = (AlertViewHolder3) holder;
        ZoneAlertAdapter adapter = viewHolder.adapter;
        ExtendedItem item = (ExtendedItem) adapter.items.get(position);
        AlertItemBinding itemBinding = viewHolder.binding;

        itemBinding.title.setText(item.label);
        TextView codeText = itemBinding.codeText;
        String code = item.code;
        codeText.setText(code);

        ImageView severityIcon = itemBinding.severityIcon;
        Resources resources = severityIcon.getContext().getResources();
        // item.severity is used as a drawable resource ID and item.urgency as the tint colour,
        // applied with the same wrap-then-mutate steps as the picker icon.
        Drawable drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(androidx.core.content.res.ResourcesCompat.getDrawable(resources, item.severity, null));
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), item.urgency);
        severityIcon.setImageDrawable(drawable);

        AlertType alertType = item.alertLevel;
        AlertType zone = AlertType.FLAG_ZONE;
        View alertGroup = itemBinding.alertGroup;
        View zoneGroup = itemBinding.zoneGroup;
        TextView areaText = itemBinding.areaText;
        // 8 and 0 are View.GONE and View.VISIBLE. A FLAG_ZONE item shows the area and event texts
        // and hides the high/low alert group; every other alert level takes the else branch.
        if (alertType == zone) {
          alertGroup.setVisibility(8);
          areaText.setText(item.areaDesc);
          areaText.setVisibility(0);
          String event = item.event;
          TextView eventText = itemBinding.eventText;
          eventText.setText(event);

          // The colour bar is tinted only when effectiveHour differs from R.color.flag_red. The value is
          // read as a colour resource.
          if (item.effectiveHour != R.color.flag_red) {
            View root = itemBinding.root;
            Context context = root.getContext();
            Resources srcResources = context.getResources();
            Drawable src = androidx.core.content.res.ResourcesCompat.getDrawable(srcResources, R.drawable.badge_background, null);
            Resources dstResources = root.getContext().getResources();
            int color = dstResources.getColor(item.effectiveHour);
            // API 29 and later use a BlendMode filter, and older releases use the PorterDuff mode.
            // Both use SRC_ATOP, so the colour replaces the badge's pixels while keeping its
            // alpha.
            if (Build.VERSION.SDK_INT >= 29) {
              CompatUtils2.noop();
              src.setColorFilter(CompatUtils2.createColorFilter(color, BlendMode.SRC_ATOP));
            } else {
              src.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            itemBinding.colorBar.setBackground(src);
          }
          zoneGroup.setVisibility(0);
        } else {
          zoneGroup.setVisibility(8);
          areaText.setVisibility(8);
          int alertIcon;
          String alertLabel;
          // Only ALERT_OVER gets the high label and icon. Every other non-zone type, ALERT_NONE
          // included, is shown as low.
          if (alertType == AlertType.ALERT_OVER) {
            TextView alertTypeText = itemBinding.alertTypeText;
            alertLabel = alertTypeText.getContext().getString(R.string.alert_type_high);
            alertIcon = R.drawable.ic_alert_high;
          } else {
            TextView alertTypeText = itemBinding.alertTypeText;
            alertLabel = alertTypeText.getContext().getString(R.string.alert_type_low);
            alertIcon = R.drawable.ic_alert_low;
          }
          alertGroup.setVisibility(0);
          itemBinding.alertTypeIcon.setImageResource(alertIcon);
          TextView alertTypeText = itemBinding.alertTypeText;
          alertTypeText.setText(alertLabel);
          String sender = item.sender;
          TextView senderText = itemBinding.senderText;
          senderText.setText(sender);
          // The same code string is also written to the subtext next to the sender.
          itemBinding.codeSubText.setText(code);
          // The type text is hidden only on the selected row; for example, a selectedPosition of 2
          // hides it at position 2 alone.
          alertTypeText.setVisibility(position == adapter.selectedPosition ? 8 : 0);
          // code must not be null here, because isEmpty is called on it. An empty code hides the
          // code text.
          int codeVisibility = code.isEmpty() ? 8 : 0;
          codeText.setVisibility(codeVisibility);
        }
        // The marker is shown only on the selected row.
        int selectionVisibility = position != adapter.selectedPosition ? 8 : 0;
        itemBinding.selectedMarker.setVisibility(selectionVisibility);
        return;
      }
    }
  }

  @Override
  public final E0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
    // The viewType parameter is ignored and the adapter's own field decides, so one adapter only
    // ever creates one kind of holder.
    switch (this.viewType) {
      case 0: {
        View view = CameraSupport.inflateLayout(parent, R.layout.item_zone_header, parent, false);
        // missingId is set before each lookup, so when a lookup returns null the exception names
        // that ID. The divider is required to exist but is not kept in the binding.
        int missingId = R.id.row_divider;
        if (com.bumptech.glide.d_2.k(view, R.id.row_divider) != null) {
          missingId = R.id.item_icon;
          ImageView icon = (ImageView) com.bumptech.glide.d_2.k(view, R.id.item_icon);
          if (icon != null) {
            missingId = R.id.item_label;
            TextView label = (TextView) com.bumptech.glide.d_2.k(view, R.id.item_label);
            if (label != null) {
              ConstraintIconLabelBinding binding = new ConstraintIconLabelBinding((ConstraintLayout) view, icon, label);
              return new ZoneViewHolder(this, binding);
            }
          }
        }
        // This is reached only when a lookup returned null; getResourceName turns the ID into its
        // resource name for the message.
        String resName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
      }
      default: {
        View view = CameraSupport.inflateLayout(parent, R.layout.item_zone_alert, parent, false);
        // The alert row uses the same check chain over nineteen IDs. Thirteen of the views go into
        // the binding along with the root, and six (header layout, header icon, start guideline,
        // type caption and both barriers) only have to exist.
        int missingId = R.id.selected_marker;
        ConstraintLayout selectedMarker = (ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.selected_marker);
        if (selectedMarker != null) {
          missingId = R.id.area_text;
          TextView areaText = (TextView) com.bumptech.glide.d_2.k(view, R.id.area_text);
          if (areaText != null) {
            missingId = R.id.severity_icon;
            ImageView severityIcon = (ImageView) com.bumptech.glide.d_2.k(view, R.id.severity_icon);
            if (severityIcon != null) {
              missingId = R.id.alert_header_layout;
              if ((ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.alert_header_layout) != null) {
                missingId = R.id.alert_title;
                TextView title = (TextView) com.bumptech.glide.d_2.k(view, R.id.alert_title);
                if (title != null) {
                  missingId = R.id.alert_code_text;
                  TextView codeText = (TextView) com.bumptech.glide.d_2.k(view, R.id.alert_code_text);
                  if (codeText != null) {
                    missingId = R.id.alert_color_bar;
                    // The colour bar is held as a TextView, and binding only ever sets its
                    // background.
                    TextView colorBar = (TextView) com.bumptech.glide.d_2.k(view, R.id.alert_color_bar);
                    if (colorBar != null) {
                      missingId = R.id.alert_event_text;
                      TextView eventText = (TextView) com.bumptech.glide.d_2.k(view, R.id.alert_event_text);
                      if (eventText != null) {
                        missingId = R.id.alert_header_icon;
                        if ((ImageView) com.bumptech.glide.d_2.k(view, R.id.alert_header_icon) != null) {
                          missingId = R.id.start_guideline;
                          if ((Guideline) com.bumptech.glide.d_2.k(view, R.id.start_guideline) != null) {
                            missingId = R.id.alert_group;
                            ConstraintLayout alertGroup = (ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.alert_group);
                            if (alertGroup != null) {
                              missingId = R.id.alert_type_icon;
                              ImageView alertTypeIcon = (ImageView) com.bumptech.glide.d_2.k(view, R.id.alert_type_icon);
                              if (alertTypeIcon != null) {
                                missingId = R.id.alert_type_caption;
                                if ((TextView) com.bumptech.glide.d_2.k(view, R.id.alert_type_caption) != null) {
                                  missingId = R.id.alert_type_barrier;
                                  if ((Barrier) com.bumptech.glide.d_2.k(view, R.id.alert_type_barrier) != null) {
                                    missingId = R.id.alert_type_text;
                                    TextView alertTypeText = (TextView) com.bumptech.glide.d_2.k(view, R.id.alert_type_text);
                                    if (alertTypeText != null) {
                                      missingId = R.id.alert_code_subtext;
                                      TextView codeSubText = (TextView) com.bumptech.glide.d_2.k(view, R.id.alert_code_subtext);
                                      if (codeSubText != null) {
                                        missingId = R.id.alert_sender_barrier;
                                        if ((Barrier) com.bumptech.glide.d_2.k(view, R.id.alert_sender_barrier) != null) {
                                          missingId = R.id.alert_sender_text;
                                          TextView senderText = (TextView) com.bumptech.glide.d_2.k(view, R.id.alert_sender_text);
                                          if (senderText != null) {
                                            missingId = R.id.zone_group;
                                            ConstraintLayout zoneGroup = (ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.zone_group);
                                            if (zoneGroup != null) {
                                              // The root is cast to ConstraintLayout, so the
                                              // layout's top element must be one.
                                              AlertItemBinding binding = new AlertItemBinding((ConstraintLayout) view, selectedMarker,
                                                  areaText, severityIcon, title, codeText, colorBar, eventText, alertGroup,
                                                  alertTypeIcon, alertTypeText, codeSubText, senderText, zoneGroup);
                                              return new AlertViewHolder3(this, binding);
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        String resName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
      }
    }
  }
}
