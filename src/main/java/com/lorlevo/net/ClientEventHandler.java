/*
 * Gives every server reply and pushed event an empty method, so that a subclass overrides only
 * what it needs. GameNet hands each frame to its ActionFactroy, which is built over
 * EventHandlerManager, so these methods are reached from processEvents on the main thread. Here,
 * LoginView handles the sign-in reply, CreateRoleView handles the create-role reply, and
 * ItemStorage and Player handle the login, create-role and (for ItemStorage) player-update
 * messages.
 */
package com.lorlevo.net;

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

import com.ixlaRo.IEventHandler;

/**
 * Empty answers to every reply and event. Screens and managers subclass it, override what they
 * handle, and add it to EventHandlerManager.
 */
public class ClientEventHandler implements IEventHandler {

	/**
	 * Answers the plat_signIn request; LoginView overrides it to open the server list.
	 */
	public void onPlatSignInRes(SignInResponse res) {
	}

	public void onUserVersionRes(VersionResponse res) {
	}

	/**
	 * ItemStorage and Player override this and act only when get_ok() is 1.
	 */
	public void onUserNewLoginRes(LoginInfoResponse res) {
	}

	/**
	 * Shares the login reply's type; ItemStorage and Player pass it on to their login handling.
	 */
	public void onUserNewCreatePlayerRes(LoginInfoResponse res) {
	}

	public void onActivityUpdate(ActivityUpdate event) {
	}

	/**
	 * Carries item changes; ItemStorage keeps an entry whose count is above 0 and removes any
	 * other.
	 */
	public void onPlayerUpdate(PlayerUpdate event) {
	}

	public void onQuestActivityListRes(ActivityListResponse res) {
	}

	public void onHeroHeroTipsRes(NamedHeroTipsResponse res) {
	}

	public void onRouletteGetRouletteItemsRes(RouletteResponse res) {
	}

	public void onRouletteGetRouletteFreeItemsRes(RouletteResponse res) {
	}

	public void roulette_refreshRouleteResponse(RouletteResponse res) {
	}

	/**
	 * Unlike the others, this one takes two plain ints instead of a reply object.
	 */
	public void roulette_turnOneTimeResponse(int success, int position) {
	}

	public void onOpenLotteryRes(OpenLotteryResponse res) {
	}

	public void onLotteryRes(LotteryResponse res) {
	}

	public void onDiceGetListRes(DiceListResponse res) {
	}

	public void onDiceGetBeanRes(DiceBeanResponse res) {
	}

	public void onDiceActiveDiceRes(DiceResponse res) {
	}

	public void onChatMsg(ChatMsgEvent msg) {
	}

	public void onSystemMsg(SystemMsgEvent msg) {
	}

	public void onTitleListRes(TitleListResponse res) {
	}

	public void onTitleActiveRes(TitleActiveResponse res) {
	}

}
