/*
 * Lists the callbacks through which server replies and pushed events are delivered.
 * EventHandlerManager implements every one by forwarding the same arguments to each registered
 * ClientEventHandler.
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

/**
 * One method per reply or pushed event that ActionFactroy reads. Every call comes on the main
 * thread, from GameNet.processEvents.
 */
public interface IEventHandler {

	void onPlatSignInRes(SignInResponse res);

	void onUserVersionRes(VersionResponse res);

	/**
	 * The login reply; the create-player callback below carries the same LoginInfoResponse type.
	 */
	void onUserNewLoginRes(LoginInfoResponse res);

	/**
	 * Shares its argument type with the login reply, so a listener can handle both in one method.
	 */
	void onUserNewCreatePlayerRes(LoginInfoResponse res);

	/**
	 * The Update and Event callbacks take pushed events rather than replies to a request.
	 */
	void onActivityUpdate(ActivityUpdate event);

	void onPlayerUpdate(PlayerUpdate event);

	void onQuestActivityListRes(ActivityListResponse res);

	void onHeroHeroTipsRes(NamedHeroTipsResponse res);

	void onRouletteGetRouletteItemsRes(RouletteResponse res);

	void onRouletteGetRouletteFreeItemsRes(RouletteResponse res);

	/**
	 * All three roulette callbacks take a RouletteResponse; only the method name tells which
	 * request it answers.
	 */
	void roulette_refreshRouleteResponse(RouletteResponse res);

	/** success is 1 when the turn was made; position indexes the reply's roulette items. */
	void roulette_turnOneTimeResponse(int success, int position);

	void onOpenLotteryRes(OpenLotteryResponse res);

	void onLotteryRes(LotteryResponse res);

	void onDiceGetListRes(DiceListResponse res);

	void onDiceGetBeanRes(DiceBeanResponse res);

	void onDiceActiveDiceRes(DiceResponse res);

	void onChatMsg(ChatMsgEvent msg);

	void onSystemMsg(SystemMsgEvent msg);

	void onTitleListRes(TitleListResponse res);

	void onTitleActiveRes(TitleActiveResponse res);
}
