/*
 * Drives a RecyclerView list mixing header rows (item type 1) with device rows, each element of
 * items a DeviceRow and each non-header one a DeviceInfo2. getItemViewType and onCreateViewHolder
 * choose a header or device holder. The full onBindViewHolder fills texts, a Glide-loaded product
 * image and a visibility preset picked by DeviceStateFlags.toMask(getCount()), while the payload
 * overload redraws only the status label, the pending layout or the battery and signal icons. The
 * public fields are read during binding and clicks, so they must be set before the list is shown.
 */
package app.devicelist;

import app.camera.CameraSupport;

import alerts.ItemMarker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DeviceItemBinding;

import app.loader.TimeFormatter;

import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalbelix.kdex.appsettings.pojo.DeviceInfo;
import com.dalbelix.kdex.managers.AnalyticsBridge;
import com.dalbelix.kdex.managers.DeviceProgress;
import com.dalbelix.kdex.managers.SessionManager;

import device.DeviceInfo2;

import app.util2.IconRes;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import logging.AppLog;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import app.state.DeviceStateFlags;
import com.dalbelix.kdex.R;

import ui.ListRefreshListener;

public final class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMarker {
	/**
	 * Inflates headers, resolves strings, colors and drawables, and scopes Glide requests.
	 */
	public Context context;

	/**
	 * Turns a product image URL into the file path cached on a device row at its first bind.
	 */
	public SessionManager iconCache;

	/**
	 * Cast to DevicesFragment by DeviceClickListener; while it is null, those clicks do nothing.
	 */
	public ListRefreshListener listener;

	/**
	 * Raw list indexed directly by adapter position; each element is cast to DeviceRow.
	 */
	public List items;

	/**
	 * Formats header titles from one Integer argument; it must be set before any header is bound.
	 */
	public MessageFormat headerFormat;

	/**
	 * A device tracked by AnalyticsBridge shows its download progress in teal, e.g. progress 42
	 * passed as the one integer argument of download_progress_format. Otherwise the label shows
	 * the last-synced date, or the never-synced text in its own color. Only the untracked path
	 * touches visibility, so a tracked device's label keeps its earlier visibility.
	 */
	public static void bindStatus(DeviceInfo2 deviceInfo2,DeviceViewHolder viewHolder) {
		TextView textView1;
		int i;
		if (AnalyticsBridge.getInstance().isTracked(deviceInfo2.address)) {
			AnalyticsBridge analyticsBridge = AnalyticsBridge.getInstance();
			// Assumes progressMap has an entry for every tracked address.
			i = ((DeviceProgress) ((Map) analyticsBridge.progressMap).get(deviceInfo2.address)).progress;
			textView1 = viewHolder.binding.statusLabel;
			String str = textView1.getContext().getString(R.string.download_progress_format);
			textView1.setText(String.format(Locale.getDefault(), str, Integer.valueOf(i)));
			TextView textView = viewHolder.binding.statusLabel;
			i = textView.getResources().getColor(R.color.accent_teal);
			textView.setTextColor(i);
		} else {
			LocalDateTime localDateTime = deviceInfo2.lastSeen;
			// 8 is View.GONE; the label is hidden while its text and color change, then made
			// visible (0) at the end.
			viewHolder.binding.statusLabel.setVisibility(8);
			if (localDateTime != null) {
				TextView textView = viewHolder.binding.statusLabel;
				LocalDate localDate = localDateTime.toLocalDate();
				String date = TimeFormatter.formatDate(localDate);
				Locale locale = Locale.getDefault();
				String str = textView.getContext().getString(R.string.last_synced_format);
				textView.setText(String.format(locale, str, date));
				i = textView.getResources().getColor(R.color.accent_teal);
			} else {
				textView1 = viewHolder.binding.statusLabel;
				textView1.setText(R.string.never_synced);
				i = textView1.getResources().getColor(R.color.status_never_synced);
			}
			viewHolder.binding.statusLabel.setTextColor(i);
			textView1 = viewHolder.binding.statusLabel;
			viewHolder.adapter.setVisibilityAll(0, textView1);
		}
	}

	/**
	 * Sets one visibility on each view, using View's 0 (VISIBLE), 4 (INVISIBLE, space kept) and 8
	 * (GONE, space removed); passing no views changes nothing.
	 */
	public static void setVisibilityAll(int visibility,View... views) {
		for (View view : views) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * Only IndexOutOfBoundsException is caught. An index outside items, including the -1 that
	 * getBindingAdapterPosition gives a holder without a position, returns null and is logged,
	 * while a ClassCastException still reaches the caller.
	 */
	public DeviceRow getItem(int index) {
		try {
			DeviceRow deviceRow = (DeviceRow) this.items.get(index);
			return deviceRow;
		} catch (IndexOutOfBoundsException indexOutOfBoundsException) {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = Integer.valueOf(index);
			AppLog.logger.d("Attempt to get item with invalid index of %s", arrayOfObject);
			return null;
		}
	}

	public int getItemCount() {
		return this.items.size();
	}

	/**
	 * Uses the RecyclerView default, not DeviceRow.getItemId.
	 */
	public long getItemId(int paramInt) {
		return super.getItemId(paramInt);
	}

	/**
	 * The row's item type is mapped through DeviceStateFlags.toMask (1-based code to 0-based). onCreateViewHolder builds
	 * a header for view type 0 and a device row for every other type.
	 */
	public int getItemViewType(int paramInt) {
		super.getItemViewType(paramInt);
		paramInt = ((DeviceRow) this.items.get(paramInt)).getItemType();
		return DeviceStateFlags.toMask(paramInt);
	}

	/**
	 * True only for item type 1, which HeaderRow always reports; an out-of-range position throws
	 * here instead of returning null as getItem does.
	 */
	public boolean isHeaderAt(int paramInt) {
		DeviceRow deviceRow = (DeviceRow) this.items.get(paramInt);
		return (deviceRow.getItemType() == 1);
	}

	/**
	 * Any view type except 0 gets the device layout wrapped in DeviceItemBinding, or an exception
	 * naming the first required child id that came back null.
	 */
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramParent,int paramInt) {
		if (paramInt == 0) {
			HeaderViewHolder headerViewHolder = new HeaderViewHolder(
					LayoutInflater.from(this.context).inflate(R.layout.item_device_list_header, paramParent, false));
			headerViewHolder.title = (TextView) headerViewHolder.itemView.findViewById(R.id.list_header_title);
			return headerViewHolder;
		}
		View view = CameraSupport.inflateLayout(paramParent, R.layout.item_device, paramParent, false);
		// Tracks the id being looked up so a missing child view can be reported
		int missingId = R.id.device_row_barrier_top;
		// The chain checks ids in a fixed order, and the first null falls through to the exception
		// below. The barriers, status caption, status icons layout and battery background icon are
		// only checked, not kept.
		if ((Barrier) com.bumptech.glide.d_2.k(view, R.id.device_row_barrier_top) != null) {
			missingId = R.id.device_row_barrier_middle;
			if ((Barrier) com.bumptech.glide.d_2.k(view, R.id.device_row_barrier_middle) != null) {
				missingId = R.id.device_row_barrier_bottom;
				if ((Barrier) com.bumptech.glide.d_2.k(view, R.id.device_row_barrier_bottom) != null) {
					missingId = R.id.signal_icon;
					ImageView signalIcon = (ImageView) com.bumptech.glide.d_2.k(view, R.id.signal_icon);
					if (signalIcon != null) {
						missingId = R.id.connection_icon;
						ImageView connectionIcon = (ImageView) com.bumptech.glide.d_2.k(view, R.id.connection_icon);
						if (connectionIcon != null) {
							missingId = R.id.device_action_button;
							Button actionButton = (Button) com.bumptech.glide.d_2.k(view, R.id.device_action_button);
							if (actionButton != null) {
								missingId = R.id.device_status_text;
								TextView statusText = (TextView) com.bumptech.glide.d_2.k(view, R.id.device_status_text);
								if (statusText != null) {
									missingId = R.id.device_status_layout;
									LinearLayout statusLayout = (LinearLayout) com.bumptech.glide.d_2.k(view, R.id.device_status_layout);
									if (statusLayout != null) {
										missingId = R.id.device_status_caption;
										if ((TextView) com.bumptech.glide.d_2.k(view, R.id.device_status_caption) != null) {
											missingId = R.id.device_secondary_button;
											Button secondaryButton = (Button) com.bumptech.glide.d_2.k(view, R.id.device_secondary_button);
											if (secondaryButton != null) {
												// The device layout's root must be a
												// ConstraintLayout, else this throws
												// ClassCastException rather than the missing-view
												// message.
												ConstraintLayout root = (ConstraintLayout) view;
												missingId = R.id.device_image;
												ImageView deviceImage = (ImageView) com.bumptech.glide.d_2.k(view, R.id.device_image);
												if (deviceImage != null) {
													missingId = R.id.device_title_text;
													TextView titleText = (TextView) com.bumptech.glide.d_2.k(view, R.id.device_title_text);
													if (titleText != null) {
														missingId = R.id.name_text;
														TextView nameText = (TextView) com.bumptech.glide.d_2.k(view, R.id.name_text);
														if (nameText != null) {
															missingId = R.id.subtitle_text;
															TextView subtitleText = (TextView) com.bumptech.glide.d_2.k(view, R.id.subtitle_text);
															if (subtitleText != null) {
																missingId = R.id.connected_button;
																Button connectedView = (Button) com.bumptech.glide.d_2.k(view, R.id.connected_button);
																if (connectedView != null) {
																	missingId = R.id.footer_text;
																	TextView footerText = (TextView) com.bumptech.glide.d_2.k(view, R.id.footer_text);
																	if (footerText != null) {
																		missingId = R.id.status_icons_layout;
																		if ((LinearLayoutCompat) com.bumptech.glide.d_2.k(view, R.id.status_icons_layout) != null) {
																			missingId = R.id.battery_background_icon;
																			if ((ImageView) com.bumptech.glide.d_2.k(view, R.id.battery_background_icon) != null) {
																				missingId = R.id.battery_icon;
																				ImageView batteryIcon = (ImageView) com.bumptech.glide.d_2.k(view, R.id.battery_icon);
																				if (batteryIcon != null) {
																					missingId = R.id.device_status_label;
																					TextView statusLabel = (TextView) com.bumptech.glide.d_2.k(view, R.id.device_status_label);
																					if (statusLabel != null) {
																						// Arguments follow the constructor's parameter
																						// order, root first; swapping two views of one type
																						// would compile but bind the wrong widgets.
																						DeviceItemBinding deviceItemBinding = new DeviceItemBinding(root, signalIcon,
																								connectionIcon, actionButton, statusText, statusLayout,
																								secondaryButton, deviceImage, titleText, nameText,
																								subtitleText, connectedView, footerText, batteryIcon,
																								statusLabel);
																						return new DeviceViewHolder(this, deviceItemBinding);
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
		}
		// getResourceName yields the package-qualified name of missingId for the message.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Holders are recycled, so any view a branch leaves alone keeps what an earlier row set on it.
	 */
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DeviceRow deviceRow = (DeviceRow) this.items.get(position);
		if (deviceRow.getItemType() == 1) {
			HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
			// Header rows format their count, after mapping it through toMask, with
			// headerFormat.
			position = deviceRow.getCount();
			position = DeviceStateFlags.toMask(position);
			Integer integer = Integer.valueOf(position);
			String str = this.headerFormat.format(new Object[] { integer });
			headerViewHolder.title.setText(str);
		} else {
			// Any row whose type is not 1 must be a DeviceInfo2, or this cast throws.
			DeviceInfo2 deviceInfo2 = (DeviceInfo2) deviceRow;
			DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
			DeviceItemBinding deviceItemBinding2 = deviceViewHolder.binding;
			TextView textView = deviceItemBinding2.nameText;
			String str = deviceInfo2.name;
			textView.setText(str);
			DeviceInfo deviceInfo = deviceInfo2.connection.getInfo();
			bindStatus(deviceInfo2, deviceViewHolder);
			// Computed once per row and stored on it, so later binds skip iconCache.
			if (deviceInfo2.imagePath == null) {
				str = deviceInfo.getProductImageUrl();
				deviceInfo2.imagePath = iconCache.buildFilePath(str);
			}

			// The fallback reuses the product image URL as a drawable name; getIdentifier returns
			// 0 when none exists, giving a URI ending in /0.
			Uri uri1 = Uri.parse(deviceInfo2.imagePath);
			str = deviceInfo2.connection.getInfo().getProductImageUrl();
			position = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
			str = context.getPackageName();
			str = "android.resource://" + str + "/" + position;
			Uri uri2 = Uri.parse(str);
			// Loads the cached file with a 300 ms cross-fade; if that fails, Glide loads the
			// drawable URI, fit-centered, into the same view.
			RequestBuilder requestSettings = Glide.with(this.context).load(uri1).transition(DrawableTransitionOptions.withCrossFade(300))
					.error(((RequestBuilder) Glide.with(this.context).load(uri2).fitCenter()));
			RequestBuilder requestBuilder = (RequestBuilder) requestSettings.set(DownsampleStrategy.OPTION, DownsampleStrategy.DEFAULT);
			ImageView imageView = deviceItemBinding2.deviceImage;
			requestBuilder.into(imageView);
			str = this.context.getString(R.string.device_model_format);
			Object[] arrayOfObject = new Object[1];
			String str1 = deviceInfo.getModelString();
			arrayOfObject[0] = str1;
			str = String.format(str, arrayOfObject);
			TextView textView1 = deviceItemBinding2.titleText;
			textView1.setText(str);
			str = deviceInfo.appVersion;
			TextView textView2 = deviceItemBinding2.subtitleText;
			// With a version the subtitle shows; without one it turns INVISIBLE (4) so the layout
			// keeps its space, though state 1 below removes it either way.
			if (str != null) {
				str1 = this.context.getString(R.string.device_version_format);
				Object[] arrayOfObject1 = new Object[1];
				arrayOfObject1[0] = str;
				str1 = String.format(str1, arrayOfObject1);
				textView2.setText(str1);
				setVisibilityAll(0, textView2);
			} else {
				setVisibilityAll(4, textView2);
			}
			// The mapped count selects preset 0, 1 or 2; any other value leaves icon and button
			// visibility as the recycled holder had it.
			int count = deviceRow.getCount();
			position = DeviceStateFlags.toMask(count);
			TextView textView3 = deviceItemBinding2.statusText;
			LinearLayout linearLayout = deviceItemBinding2.statusLayout;
			View view1 = deviceItemBinding2.connectedView;
			Button button = deviceItemBinding2.actionButton;
			ImageView imageView1 = deviceItemBinding2.connectionIcon;
			Button button1 = deviceItemBinding2.secondaryButton;
			ImageView imageView3 = deviceItemBinding2.signalIcon;
			ImageView imageView4 = deviceItemBinding2.batteryIcon;
			// State 0: battery and title show; the signal icon changes only when signalLevel is
			// not -1, otherwise it keeps its old image and visibility.
			if (position == 0) {
				int batteryLevel = deviceInfo2.batteryLevel;
				imageView4.setImageResource(IconRes.batteryIconRes(batteryLevel));
				position = deviceInfo2.signalLevel;
				if (position != -1) {
					boolean bool1 = deviceInfo2.connected;
					position = IconRes.signalIconRes(position, bool1);
					imageView3.setImageResource(position);
					setVisibilityAll(0, imageView3);
				}
				setVisibilityAll(0, imageView4, imageView1, textView1);
				// Connected and not pending: the connected view, status text and secondary button
				// show, and the status layout and action button turn INVISIBLE. The secondary
				// button is removed again unless the connection has the LiveMeasDashboard feature.
				if (!deviceInfo2.pending) {
					if (deviceInfo2.connected) {
						setVisibilityAll(0, view1, textView3, button1);
						setVisibilityAll(4, linearLayout, button);
						String str2 = "LiveMeasDashboard";
						boolean bool = deviceInfo2.connection.hasFeature(str2);
						if (!bool) {
							button1.setVisibility(8);
						}
					} else {
						deviceViewHolder.showLiveState();
					}
				} else {
					deviceViewHolder.showPendingState();
				}
			} else if (position == 1) {
				int batteryIcon = deviceInfo2.batteryLevel;
				imageView4.setImageResource(IconRes.batteryIconRes(batteryIcon));
				boolean pending = deviceInfo2.pending;
				if (pending) {
					deviceViewHolder.showPendingState();
				} else {
					deviceViewHolder.showLiveState();
				}

				setVisibilityAll(0, imageView4, imageView1, textView1);
				setVisibilityAll(8, imageView3, textView2);
			} else if (position == 2) {
				setVisibilityAll(8, imageView1, imageView4);
				setVisibilityAll(0, textView1);
				position = deviceInfo2.signalLevel;
				if (position != -1) {
					position = IconRes.signalIconRes(position, false);
					imageView3.setImageResource(position);
					setVisibilityAll(0, imageView3);
				}
				if (!deviceInfo2.pending) {
					setVisibilityAll(4, linearLayout, button, textView3);
					setVisibilityAll(0, view1);
					setVisibilityAll(8, imageView4, button1);
				} else {
					deviceViewHolder.showPendingState();
				}
			}
			// Listeners are recreated on each bind; this one captures the row itself, while
			// DeviceClickListener keeps only the holder and reads its position when clicked.
			button.setOnClickListener(new ListSelectionListener(this, deviceRow, deviceViewHolder, holder));

			// Mode 0 on the connected view opens device settings; mode 1 on the secondary button
			// makes a connected device current and opens the stats tab.
			View.OnClickListener listener1 = new DeviceClickListener(this, holder, 0);
			view1.setOnClickListener(listener1);
			listener1 = new DeviceClickListener(this, holder, 1);
			button1.setOnClickListener(listener1);
			String str2 = deviceInfo2.getLabelResourceName();
			TextView textView4 = deviceItemBinding2.footerText;
			// The footer reads the state_active text, then ": ", then the string resource named by
			// the label; a null or empty name removes it (8), with position reused for the
			// visibility.
			if (str2 != null && !str2.isEmpty()) {
				position = 0;
				StringBuilder stringBuilder = new StringBuilder();
				String str3 = context.getString(R.string.state_active);
				stringBuilder.append(str3);
				stringBuilder.append(": ");
				str3 = AppUtils.getStringResourceByName(context, str2);
				stringBuilder.append(str3);
				str2 = stringBuilder.toString();
				textView4.setText(str2);
			} else {
				position = 8;
			}
			textView4.setVisibility(position);
		}
	}

	// Partial rebinds keyed by the first payload entry
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
		// An empty payload list means a full bind. Entries after the first and unknown strings
		// change nothing, and each branch acts only on item type 2 rows.
		if (list.isEmpty()) {
			onBindViewHolder(holder, position);
		} else {
			DeviceRow deviceRow = (DeviceRow) this.items.get(position);
			Object obj = list.get(0);
			String str1 = "progress_change";
			boolean bool = obj.equals(str1);
			if (bool) {
				position = deviceRow.getItemType();
				if (position == 2) {
					DeviceInfo2 deviceInfo2 = (DeviceInfo2) deviceRow;
					DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
					bindStatus(deviceInfo2, deviceViewHolder);
				}
			} else {
				str1 = "connection_state_change";
				bool = list.get(0).equals(str1);
				if (bool) {
					position = deviceRow.getItemType();
					if (position == 2) {
						DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
						deviceViewHolder.showPendingState();
					}
				} else {
					str1 = "signal_strength_change";
					bool = list.get(0).equals(str1);
					if (bool) {
						position = deviceRow.getItemType();
						if (position == 2) {
							DeviceViewHolder nkDeviceViewHolder = (DeviceViewHolder) holder;
							DeviceInfo2 deviceInfo2 = (DeviceInfo2) deviceRow;
							// A signal strength change refreshes the battery icon and the signal icon.
							position = deviceInfo2.batteryLevel;
							DeviceItemBinding nkDeviceItemBinding = nkDeviceViewHolder.binding;
							int batteryIconResource = IconRes.batteryIconRes(position);
							nkDeviceItemBinding.batteryIcon.setImageResource(batteryIconResource);
							// getCount refreshes signalLevel from the latest RSSI, so it runs first.
							boolean connected = deviceInfo2.connected && DeviceStateFlags.toMask(deviceRow.getCount()) != 2;
							position = deviceInfo2.signalLevel;
							if (position != -1) {
								nkDeviceItemBinding.signalIcon.setImageResource(IconRes.signalIconRes(position, connected));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Stops any animation still running on the row view as it leaves the window.
	 */
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder paramE0_2) {
		paramE0_2.itemView.clearAnimation();
	}

	public void setHasStableIds(boolean paramBoolean) {
		super.setHasStableIds(paramBoolean);
	}
}
