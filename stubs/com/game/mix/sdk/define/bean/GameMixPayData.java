// Stand-in for the mixing SDK's GameMixPayData: the order a game asks to pay.
package com.game.mix.sdk.define.bean;

public class GameMixPayData {
    private String goodsName;
    private String game_mix_orderId;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGame_mix_orderId() {
        return game_mix_orderId;
    }
}
