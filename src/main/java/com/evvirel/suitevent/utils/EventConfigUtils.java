package com.evvirel.suitevent.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evvirel.suitevent.R;
import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.db.suitevent.EventDataSource;
import com.evvirel.suitevent.db.suitevent.EventMenuConfigDataSource;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.EventMenuConfig;
import com.evvirel.suitevent.domain.EventMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the menu configuration and settings of a single event from the local database.
 */
public class EventConfigUtils {
	public static final String PARAM_EVENT_ID = "eventId";
	public static final String PARAM_LOGO_URL = "logoUrl";
	public static final String PARAM_BG_IMAGE_URL = "bgImageUrl";
	public static final String PARAM_BG_COLOR = "bgColor";
	public static final String PARAM_TRANSPARENT_COLOR = "transparentColor";
	public static final String PARAM_ICON_TINT_COLOR = "iconColor";
	public static final String PARAM_TWITTER_USER = "twitterUser";
	public static final String PARAM_TWITTER_TWEET = "twitterTweet";
	public static final String PARAM_MY_AGENDA_ON = "myAgendaOn";

	private Context context;
	private SQLiteDatabase mDb;
	private String eventId;

	public EventConfigUtils(Context _context, String _eventId) {
		context = _context;
		SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
		// The database is opened once here and shared by every call below. When open gave null,
		// getMenuConfig returns null and getMenuItems an empty list.
		mDb = dbManager.open();
		eventId = _eventId;
	}

	public EventMenuConfig getMenuConfig() {
		if (mDb == null) return null;

		EventMenuConfigDataSource emcDS = new EventMenuConfigDataSource(mDb);
		return emcDS.findByEvent(eventId);
	}

	public List<EventMenuItem> getMenuItems() {
		if (mDb == null) return new ArrayList<>();

		EventMenuConfig menuConfig = getMenuConfig();
		return menuConfig == null ? new ArrayList<EventMenuItem>() : menuConfig.getEventMenuItems();
	}

	/**
	 * Obtiene el titulo de un item de menú asociado a un [type].
	 * El menú " [type] puede no ser visible
	 * @param type clave del valor a obtener ["NEWS", "ASSISTANTS", "INFORMATION", "LOCATIONS", "MESSAGES", "MY_AGENDA", "SPEAKERS", "PROGRAM", "SCHEDULE"]
	 * @return titulo del menú para la clave [type]
	 */
	public String getTitle(String type) {
		String title;
		// Titles from the event's menu items take priority over the bundled strings. Matching
		// ignores case, the first match wins, and an inactive item's title is still returned.
		for (EventMenuItem emi : getMenuItems()) {
			if (emi.getItemType().toUpperCase().equals(type.toUpperCase())) {
				return emi.getTitle();
			}
		}

		// This fallback is case-sensitive: "news" that matched no item gives "" here. WEB_VIEWS
		// reuses the messages string, and unknown types give "".
		switch (type) {
			case "NEWS":
				title = context.getString(R.string.a_news);
				break;
			case "ASSISTANTS":
				title = context.getString(R.string.assistants);
				break;
			case "INFORMATION":
				title = context.getString(R.string.information);
				break;
			case "LOCATIONS":
				title = context.getString(R.string.location);
				break;
			case "MESSAGES":
				title = context.getString(R.string.message);
				break;
			case "MY_AGENDA":
				title = context.getString(R.string.my_agenda);
				break;
			case "SPEAKERS":
				title = context.getString(R.string.artist);
				break;
			case "PROGRAM":
				title = context.getString(R.string.activity);
				break;
            case "OTHER_ACTIVITIES":
                title = context.getString(R.string.other_activities);
                break;
			case "SPONSORS":
				title = context.getString(R.string.sponsor);
				break;
			case "TWITTER":
				title = context.getString(R.string.twitter);
				break;
            case "MAIN_LOCATION":
                title = context.getString(R.string.main_location);
                break;
            case "WEB_VIEWS":
                title = context.getString(R.string.message);
                break;
            case "POLL":
                title = context.getString(R.string.poll);
				break;
			case "SCHEDULE":
				title = context.getString(R.string.scheduler_title);
				break;
			default:
				title = "";
				break;
		}
		return title;
	}

	/**
	 * Obtiene el valor del parámetro a partir de su clave.
	 * @param param clave del valor a obtener ["eventId", "logoUrl", "bgImageUrl", "bgColor", "transparentColor", "iconColor", "twitterUser", "twitterTweet"]
	 * @return valor para la clave [param]
	 */
	public String getParam(String param) {
		// An empty key, a missing config or an unknown key all give "". PARAM_MY_AGENDA_ON has no
		// case here, so it also returns "". A null from a known getter is passed through.
		if (!TextUtils.isEmpty(param)) {
			EventMenuConfig eventMenuConfig = getMenuConfig();

			if (eventMenuConfig != null) {
				switch (param) {
					case PARAM_EVENT_ID:
						return String.valueOf(eventMenuConfig.getEventId());
					case PARAM_LOGO_URL:
						return eventMenuConfig.getLogoUrl();
					case PARAM_BG_IMAGE_URL:
						return eventMenuConfig.getBgImageUrl();
					case PARAM_BG_COLOR:
						return eventMenuConfig.getBgColor();
					case PARAM_TRANSPARENT_COLOR:
						return eventMenuConfig.getTransparentColor();
					case PARAM_ICON_TINT_COLOR:
						return eventMenuConfig.getIconColor();
					case PARAM_TWITTER_USER:
						return eventMenuConfig.getTwitterUser();
					case PARAM_TWITTER_TWEET:
						return eventMenuConfig.getTweet();
				}
			}
		}
		return "";
	}

	/**
	 * Obtiene true si el menú existe y está activo.
	 * El menú " [type] puede no ser visible
	 * @param type clave del menú a comprobar ["NEWS", "ASSISTANTS", "INFORMATION", "LOCATIONS", "MESSAGES", "MY_AGENDA", "SPEAKERS", "PROGRAM", "SCHEDULE"]
	 * @return true si el menú [type] existe y está activo, false en caso contrario
	 */
	public boolean getIsActive(String type) {
		// Matching ignores case and the first match wins. Types with no menu item count as
		// inactive.
		for (EventMenuItem emi : getMenuItems()) {
			if (emi.getItemType().toUpperCase().equals(type.toUpperCase())) {
				return emi.getActive();
			}
		}
		return false;
	}

	public String getCloseDayHour() {
		EventDataSource eds = new EventDataSource(mDb);
		Event event = eds.find(eventId);
		// Null when no event with this id is stored.
		if (event != null) {
			return event.getDay_ends_at();
		} else {
			return null;
		}
	}
}
