/*
 * Sends alert notices by email and SMS, and records each alert in Realm. run registers the object
 * with EventBus and then sleeps in a loop, so the thread stays alive while the ASYNC subscribers
 * run on EventBus threads. An alert event may email its rule's first recipient through SMTP using
 * mailConfig, or text its first phone number through a Retrofit API using smsConfig, and then
 * always stores the alert. A calibration event only sends an email, and only when it carries a
 * recipient.
 */
package com.dalbelix.kdex.service;

import app.data.realm.DataListBase;
import app.holder.MultiTypeHolder;
import app.loader.TimeFormatter;
import app.util2.CallbackDispatcher;

import chain.ChainLink;
import transactions.AlertInsertTransaction;
import events.RhCalibrationEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

import android.content.Context;
import android.icu.text.ReplaceableString;
import android.icu.text.Transliterator;
import android.util.Base64;

import com.dalbelix.kdex.R;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public final class AlertNotifier implements Runnable
{
	public Context context;

	/**
	 * This is the time passed to Thread.sleep, in milliseconds, for each loop turn.
	 */
	public long sleepInterval;
	public boolean running;

	public MultiTypeHolder alertDatabase;

	public SmtpConfig mailConfig;

	public TwilioCredentials smsConfig;

	public final void sendEmail(String recipient, String personal, String subject, String messageText)
	{
		SmtpConfig config = mailConfig;

		// An invalid address, an empty subject or an empty body is skipped without any report.
		if (TimeFormatter.isValidEmail(recipient) && subject.length() > 0 && messageText.length() > 0)
		{
			// These keys are set on the process-wide system properties. Session.getDefaultInstance
			// returns one shared session, which takes the properties in force when it was first
			// created.
			Properties properties = System.getProperties();
			properties.put("mail.transport.protocol", "smtp");
			properties.put("mail.smtp.port", config.port);
			properties.put("mail.smtp.starttls.enable", "true");
			properties.put("mail.smtp.auth", "true");

			Session session = Session.getDefaultInstance(properties);
			MimeMessage message = new MimeMessage(session);
			Transport transport = null;

			try
			{
				message.setFrom(new InternetAddress(config.fromAddress, personal));
				message.setRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
				message.setSubject(subject);
				// The body is sent as UTF-8 HTML, which matches the markup built in onAlertInfo.
				message.setText(messageText, "UTF-8", "html");
				transport = session.getTransport();
				transport.connect(config.host, config.username, config.password);
				transport.sendMessage(message, message.getAllRecipients());
			}
			catch (MessagingException | UnsupportedEncodingException e)
			{
				// Every send failure is only passed to reportFailure and is never rethrown to the
				// event handler.
				SmtpConfig.reportFailure();
			}
			catch (Exception e)
			{
				SmtpConfig.reportFailure();
			}
			finally
			{
				// The transport is closed even after a failure, and only if getTransport had
				// succeeded.
				try
				{
					if (transport != null)
					{
						transport.close();
					}
				}
				catch (MessagingException e)
				{
					SmtpConfig.reportFailure();
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onAlertInfo(AlertInfoEvent event)
	{
		LocalDateTime time = LocalDateTime.now();
		String nowString = TimeFormatter.formatTimestamp(time);

		// The condition reduces to force or an enabled rule. For example, force true with a
		// disabled rule still sends, if email is on.
		if (event.rule.isEmailEnabled() && (event.force || (!event.force && event.rule.isEnabled())))
		{
			StringBuilder contentBuilder = new StringBuilder();
			contentBuilder.append("<p>")
			              .append(nowString)
			              .append(": ")
			              .append(event.message)
			              .append("</p>")
			              .append("<p>")
			              .append(context.getString(R.string.dialog_warning_email_note))
			              .append(" <a href=\"mailto:support@vendor.example\">support@vendor.example</a> ")
			              .append(context.getString(R.string.dialog_warning_email_suffix))
			              .append(" <a href=https://vendor.example/contact/contact-us>https://vendor.example/contact/contact-us</a></p>");

			String finalMessageText = contentBuilder.toString();

			// Only the first configured recipient is used.
			sendEmail((String) event.rule.getEmailRecipients().get(0), event.senderName, event.subject, finalMessageText);
		}
		if (event.rule.isSmsEnabled() && (event.force || (!event.force && event.rule.isEnabled())))
		{
			String phoneNumber = (String) event.rule.getPhoneNumbers().get(0);

			StringBuilder contentBuilder = new StringBuilder();
			contentBuilder.append(event.senderName)
			              .append(" ")
			              .append(nowString)
			              .append(": ")
			              .append(event.message)
			              .append(" ")
			              .append(context.getString(R.string.twilio_ready));

			String finalMessageText = contentBuilder.toString();

			// In any locale whose language is not English, the text is first passed through ICU's
			// Bulgarian-Latin/BGN transform.
			if (!Locale.getDefault().getLanguage().equals("en"))
			{
				Transliterator xlit = Transliterator.getInstance("Bulgarian-Latin/BGN");
				ReplaceableString text = new ReplaceableString(finalMessageText);
				xlit.transliterate(text, 0, text.length());
				finalMessageText = text.toString();
			}
			// Any character above 0x7F is removed. For example, "25 °C" becomes "25 C".
			finalMessageText = finalMessageText.replaceAll("[^\\x00-\\x7F]", "");

			TwilioCredentials credentials = smsConfig;

			// Send only for a well-formed phone number and a non-empty body of at most 320 characters.
			if (Pattern.matches("^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$",
					phoneNumber) && finalMessageText != null && finalMessageText.length() > 0 && finalMessageText.length() <= 320)
			{
				// A trailing extension such as "x12" is dropped, then every non-digit. For
				// example, "+44 201 234 5678" gives "442012345678", which is 12 digits and becomes
				// "+442012345678".
				String digits = phoneNumber.replaceFirst("x\\d+\\s*$", "").replaceAll("\\D", "");
				// A number with its own country code (more than ten digits) is sent as "+" and its digits.
				String toNumber = digits.length() > 10 ? "+".concat(digits) : "+1".concat(phoneNumber);
				String accountSid = credentials.accountSid;
				// HTTP Basic credentials: the Base64 of "sid:token", with no line breaks.
				String authorization = "Basic " + Base64.encodeToString((accountSid + ":" + credentials.authToken).getBytes(), Base64.NO_WRAP);

				HashMap<String, String> params = new HashMap<>();
				params.put("From", credentials.fromNumber);
				params.put("To", toNumber);
				params.put("Body", finalMessageText);

				Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
				retrofitBuilder.baseUrl(context.getString(R.string.settings_sms_url));
				// The request is enqueued and runs asynchronously. Its response goes to
				// CallbackDispatcher(18), so this handler does not wait for it.
				retrofitBuilder.build().create(MessagesApi.class).sendMessage(accountSid, authorization, params)
				                                                             .enqueue(new CallbackDispatcher(18));
			}
		}

		// The holder is created lazily, on the first alert.
		if (alertDatabase == null)
		{
			alertDatabase = new MultiTypeHolder(17);
		}

		ChainLink repository = (DataListBase) alertDatabase.value;
		// Each event opens its own Realm, since Realm instances are bound to the thread that
		// opened them. It is closed after the transaction.
		Realm ownRealm = Realm.getDefaultInstance();
		repository.realm = ownRealm;

		MultiTypeHolder database = alertDatabase;
		String source = event.source;
		// The local wall-clock time is converted with a zero offset, so the stored seconds count
		// the local time as UTC.
		long epochSecond = time.toEpochSecond(ZoneOffset.ofHours(0));
		String message = event.message;
		ChainLink target = (DataListBase) database.value;
		ownRealm.executeTransaction(new AlertInsertTransaction(target, source, epochSecond, message, 4));

		ownRealm.close();
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onRhCalibrationOverdue(RhCalibrationEvent event)
	{
		String recipient = event.recipient;

		if (recipient != null)
		{
			String personal = event.fromName;
			String subject = event.subject;
			String messageText = event.body;

			sendEmail(recipient, personal, subject, messageText);
		}
	}

	@Override
	public final void run()
	{
		// The loop exits only once running is false, and nothing in this class clears it. An
		// interrupt is printed, and the loop sleeps again.
		running = true;

		EventBus.getDefault().register(this);

		while (running)
		{
			try
			{
				Thread.sleep(sleepInterval);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
