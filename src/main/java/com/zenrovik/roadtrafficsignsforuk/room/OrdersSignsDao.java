/*
 * Room DAO for the OrdersSigns table: a transactional read of all rows, insert of one object or a
 * list, and update and delete of a single object, which Room matches by its primary key id.
 */
package com.zenrovik.roadtrafficsignsforuk.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns;

import java.util.List;

@Dao
public interface OrdersSignsDao {
    @Transaction
    @Query("SELECT * FROM OrdersSigns")
    List<OrdersSigns> getAll();

    @Insert
    void insertAll(List<OrdersSigns> ordersSigns);

    @Insert
    void insert(OrdersSigns ordersSigns);

    @Update
    void update(OrdersSigns ordersSigns);

    @Delete
    void delete(OrdersSigns ordersSigns);
}
