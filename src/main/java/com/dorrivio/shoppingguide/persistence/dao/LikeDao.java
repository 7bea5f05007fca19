/*
 * Like storage contract; LikeImpl backs it with a SQLite table keyed by rid.
 */
package com.dorrivio.shoppingguide.persistence.dao;

import com.dorrivio.shoppingguide.model.db.Xbtj_Like;

/**
 * 小编推荐点赞的存取
 */
public interface LikeDao {

    void saveLike(Xbtj_Like like);

    Xbtj_Like getLike(String rid);
}
