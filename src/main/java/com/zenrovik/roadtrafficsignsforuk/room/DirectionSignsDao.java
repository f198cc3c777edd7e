/*
 * Room DAO declaring one transactional read of every DirectionSigns row, returned as OrdersSigns
 * objects.
 */
package com.zenrovik.roadtrafficsignsforuk.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns;

import java.util.List;

@Dao
public interface DirectionSignsDao {
    @Transaction
    @Query("SELECT * FROM DirectionSigns")
    List<OrdersSigns> getAll();
}
