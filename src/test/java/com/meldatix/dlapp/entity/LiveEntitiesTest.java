/*
 * Parses three live answers with a plain Gson into the goods-list, anchor-info and room-detail
 * entities. It checks that eleven-digit ids come back whole, with none of them truncated or
 * written in exponent form.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The live answers as the backend documents them, read as the app's converter (a plain Gson) reads them. */
public class LiveEntitiesTest {

    @Test
    public void elevenDigitIdsAreRead() {
        LiveGoodsListEntity goods = new Gson().fromJson("{\"code\":0,\"data\":{\"pageNum\":1,\"pageSize\":10,\"list\":"
                + "[{\"goodsId\":19502202672,\"supplierId\":3,\"shopPrice\":169,\"deduction\":3}]}}", LiveGoodsListEntity.class);
        // Appending "" turns goodsId into text whatever its field type. The check holds only if
        // the value prints as the 11 digits, with no decimal part or exponent.
        assertEquals("19502202672", goods.data.list.get(0).goodsId + "");
        LiveAnchorsInfoEntity anchor = new Gson().fromJson("{\"code\":0,\"data\":{\"id\":18108101447,\"status\":0}}", LiveAnchorsInfoEntity.class);
        // 18108101447 is larger than Integer.MAX_VALUE (2147483647), so this check needs a field
        // that holds a long.
        assertEquals(18108101447L, anchor.data.id);
        LiveRoomDatialEntity room = new Gson().fromJson("{\"code\":20000,\"data\":{\"id\":18114531749,\"status\":0}}", LiveRoomDatialEntity.class);
        assertEquals(18114531749L, room.data.id);
    }
}
