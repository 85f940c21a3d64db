/*
 * A single shared dispatcher that takes every decoded reply and pushed event through the
 * IEventHandler callbacks and forwards each one, with the same arguments, to the
 * ClientEventHandler objects registered here. Listeners join with addHandler and leave with
 * removeHandler, often from inside a callback. Every dispatch method follows one pattern: take a
 * snapshot with copy, then call the same-named method on each snapshot entry that is still
 * registered, in registration order. The only shared state is the handler list.
 */
package com.ixlaRo;

import com.common.controller.dice.DiceBeanResponse;
import com.common.controller.dice.DiceListResponse;
import com.common.controller.dice.DiceResponse;
import com.common.controller.hero.NamedHeroTipsResponse;
import com.common.controller.plat.SignInResponse;
import com.common.controller.quest.ActivityListResponse;
import com.common.controller.recharge.LotteryResponse;
import com.common.controller.recharge.OpenLotteryResponse;
import com.common.controller.roulette.RouletteResponse;
import com.common.controller.title.TitleActiveResponse;
import com.common.controller.title.TitleListResponse;
import com.common.controller.user.LoginInfoResponse;
import com.common.controller.user.VersionResponse;
import com.common.events.ActivityUpdate;
import com.common.events.ChatMsgEvent;
import com.common.events.PlayerUpdate;
import com.common.events.SystemMsgEvent;

import com.lorlevo.net.ClientEventHandler;

import java.util.Vector;

/**
 * Passes each reply or event to every handler added. Each call walks a copy of the list, because
 * handlers add and remove themselves (and others) while a reply is handled: a handler added
 * during a call hears only later calls, and a handler removed during a call (its view released)
 * is skipped if its turn has not come yet.
 */
public class EventHandlerManager implements IEventHandler {

	/**
	 * Created on the first getInstance call and never reset by this class, so every caller shares
	 * one list for the life of the process.
	 */
	private static EventHandlerManager instance;

	/**
	 * Holds ClientEventHandler entries in the order they were added. Duplicates are allowed:
	 * adding A twice makes every dispatch call A twice.
	 */
	private final Vector handlers = new Vector();

	public static EventHandlerManager getInstance() {
		if (instance == null) {
			instance = new EventHandlerManager();
		}
		return instance;
	}

	/**
	 * Nothing checks for duplicates. A handler added during a dispatch is not in that dispatch's
	 * snapshot.
	 */
	public void addHandler(ClientEventHandler handler) {
		handlers.addElement(handler);
	}

	/**
	 * Vector.removeElement removes only the first entry equal to the handler and does nothing if
	 * there is none. For example, with [A, A], one removal leaves [A], and A still hears every
	 * event.
	 */
	public void removeHandler(ClientEventHandler handler) {
		handlers.removeElement(handler);
	}

	/**
	 * The array is sized from the list's current size, so copyInto fits exactly. An empty list
	 * gives a zero-length array, and the dispatch then calls nothing.
	 */
	private ClientEventHandler[] copy() {
		ClientEventHandler[] copy = new ClientEventHandler[handlers.size()];
		handlers.copyInto(copy);
		return copy;
	}

	/**
	 * Every dispatch method below repeats this snapshot-and-recheck loop, so a change to the
	 * pattern must be made in all of them alike.
	 */
	public void onPlatSignInRes(SignInResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			// contains is a linear equals scan run for each entry, so n handlers cost about n
			// squared comparisons per event.
			if (handlers.contains(hs[i])) {
				hs[i].onPlatSignInRes(res);
			}
		}
	}

	public void onUserVersionRes(VersionResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onUserVersionRes(res);
			}
		}
	}

	public void onUserNewLoginRes(LoginInfoResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onUserNewLoginRes(res);
			}
		}
	}

	public void onUserNewCreatePlayerRes(LoginInfoResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onUserNewCreatePlayerRes(res);
			}
		}
	}

	public void onActivityUpdate(ActivityUpdate event) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onActivityUpdate(event);
			}
		}
	}

	public void onPlayerUpdate(PlayerUpdate event) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onPlayerUpdate(event);
			}
		}
	}

	public void onQuestActivityListRes(ActivityListResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onQuestActivityListRes(res);
			}
		}
	}

	public void onHeroHeroTipsRes(NamedHeroTipsResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onHeroHeroTipsRes(res);
			}
		}
	}

	public void onRouletteGetRouletteItemsRes(RouletteResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onRouletteGetRouletteItemsRes(res);
			}
		}
	}

	public void onRouletteGetRouletteFreeItemsRes(RouletteResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onRouletteGetRouletteFreeItemsRes(res);
			}
		}
	}

	public void roulette_refreshRouleteResponse(RouletteResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].roulette_refreshRouleteResponse(res);
			}
		}
	}

	/**
	 * The two ints are passed through unchanged; their meaning is set on IEventHandler.
	 */
	public void roulette_turnOneTimeResponse(int success, int position) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].roulette_turnOneTimeResponse(success, position);
			}
		}
	}

	public void onOpenLotteryRes(OpenLotteryResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onOpenLotteryRes(res);
			}
		}
	}

	public void onLotteryRes(LotteryResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onLotteryRes(res);
			}
		}
	}

	public void onDiceGetListRes(DiceListResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onDiceGetListRes(res);
			}
		}
	}

	public void onDiceGetBeanRes(DiceBeanResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onDiceGetBeanRes(res);
			}
		}
	}

	public void onDiceActiveDiceRes(DiceResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onDiceActiveDiceRes(res);
			}
		}
	}

	public void onChatMsg(ChatMsgEvent msg) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onChatMsg(msg);
			}
		}
	}

	public void onSystemMsg(SystemMsgEvent msg) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onSystemMsg(msg);
			}
		}
	}

	public void onTitleListRes(TitleListResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onTitleListRes(res);
			}
		}
	}

	public void onTitleActiveRes(TitleActiveResponse res) {
		ClientEventHandler[] hs = copy();
		for (int i = 0; i < hs.length; i++) {
			if (handlers.contains(hs[i])) {
				hs[i].onTitleActiveRes(res);
			}
		}
	}

}
