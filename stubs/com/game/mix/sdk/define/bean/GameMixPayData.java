// Stand-in for the mixing SDK's GameMixPayData: the order a game asks to pay.
package com.game.mix.sdk.define.bean;

public class GameMixPayData {
    private final String goodsName;
    private final String game_mix_orderId;

    public GameMixPayData(String goodsName, String gameMixOrderId) {
        this.goodsName = goodsName;
        this.game_mix_orderId = gameMixOrderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGame_mix_orderId() {
        return game_mix_orderId;
    }

    @Override
    public String toString() {
        return "GameMixPayData{goodsName=" + goodsName + ", orderId=" + game_mix_orderId + "}";
    }
}
