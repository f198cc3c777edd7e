/*
 * Provides database access for OrdersSigns objects on top of one shared RoomDatabase. The
 * constructor builds three statement adapters. The insert, delete and update methods each pass an
 * object or list to one of these adapters inside a transaction. getAll reads the whole table
 * through a cursor and copies every column into a fresh OrdersSigns. Each method marks its
 * transaction successful only after its work finishes, so an exception lets endTransaction roll
 * the work back.
 */
package com.zenrovik.roadtrafficsignsforuk.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class OrdersSignsDao_Impl implements OrdersSignsDao {
  private final RoomDatabase __db;
  
  // Built once per instance and reused by insert and insertAll, so the INSERT text and its binding
  // rules live in one place.
  private final EntityInsertionAdapter __insertionAdapterOfOrdersSigns;
  
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOrdersSigns;
  
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOrdersSigns;
  
  public OrdersSignsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrdersSigns = new EntityInsertionAdapter<OrdersSigns>(__db) {
      @Override
      public String createQuery() {
        // nullif binds NULL in place of an id of 0, so id 0 goes in as NULL while id 7 goes in as
        // 7. OR ABORT makes a constraint clash, such as a duplicate id, stop the statement with an
        // error instead of replacing the row.
        return "INSERT OR ABORT INTO `OrdersSigns`(`id`,`question`,`option1`,`option2`,`option3`,`option4`,`trueans`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrdersSigns value) {
        // Placeholder numbers 1 to 8 follow the column order in the INSERT, so changing one means
        // changing the other. Null strings go through bindNull because bindString does not take
        // null.
        stmt.bindLong(1, value.id);
        if (value.question == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.question);
        }
        if (value.option1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.option1);
        }
        if (value.option2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.option2);
        }
        if (value.option3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.option3);
        }
        if (value.option4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.option4);
        }
        if (value.trueans == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.trueans);
        }
        if (value.image == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.image);
        }
      }
    };
    this.__deletionAdapterOfOrdersSigns = new EntityDeletionOrUpdateAdapter<OrdersSigns>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OrdersSigns` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrdersSigns value) {
        // Only the id is bound, so the delete matches on id alone and ignores the other fields. If
        // no row has that id, nothing is removed and no error is raised.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfOrdersSigns = new EntityDeletionOrUpdateAdapter<OrdersSigns>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, id included, for the row whose current id matches the ninth
        // placeholder.
        return "UPDATE OR ABORT `OrdersSigns` SET `id` = ?,`question` = ?,`option1` = ?,`option2` = ?,`option3` = ?,`option4` = ?,`trueans` = ?,`image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrdersSigns value) {
        stmt.bindLong(1, value.id);
        if (value.question == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.question);
        }
        if (value.option1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.option1);
        }
        if (value.option2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.option2);
        }
        if (value.option3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.option3);
        }
        if (value.option4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.option4);
        }
        if (value.trueans == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.trueans);
        }
        if (value.image == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.image);
        }
        // The WHERE id takes the same value as placeholder 1, so an update can never move a row to
        // a different id. An object whose id matches no row changes nothing.
        stmt.bindLong(9, value.id);
      }
    };
  }

  @Override
  public void insertAll(List<OrdersSigns> ordersSigns) {
    // The whole list is written as one unit. If one row aborts, for example on a duplicate id,
    // setTransactionSuccessful is skipped and endTransaction undoes the rows already inserted. An
    // empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrdersSigns.insert(ordersSigns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(OrdersSigns ordersSigns) {
    // Same transaction pattern as insertAll, applied to a single object.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrdersSigns.insert(ordersSigns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(OrdersSigns ordersSigns) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is discarded here.
      __deletionAdapterOfOrdersSigns.handle(ordersSigns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(OrdersSigns ordersSigns) {
    __db.beginTransaction();
    try {
      // The row count from handle is discarded, so callers cannot tell whether a matching row
      // existed.
      __updateAdapterOfOrdersSigns.handle(ordersSigns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OrdersSigns> getAll() {
    final String _sql = "SELECT * FROM OrdersSigns";
    // The query takes no bind arguments, so it is acquired with zero parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up once by name before the loop. A missing column throws
        // before any row is read.
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
        final int _cursorIndexOfOption1 = _cursor.getColumnIndexOrThrow("option1");
        final int _cursorIndexOfOption2 = _cursor.getColumnIndexOrThrow("option2");
        final int _cursorIndexOfOption3 = _cursor.getColumnIndexOrThrow("option3");
        final int _cursorIndexOfOption4 = _cursor.getColumnIndexOrThrow("option4");
        final int _cursorIndexOfTrueans = _cursor.getColumnIndexOrThrow("trueans");
        final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
        // The list is sized to the cursor's row count; an empty table yields an empty list, not
        // null.
        final List<OrdersSigns> _result = new ArrayList<OrdersSigns>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OrdersSigns _item;
          _item = new OrdersSigns();
          _item.id = _cursor.getInt(_cursorIndexOfId);
          // A NULL text column becomes a null field on the object.
          _item.question = _cursor.getString(_cursorIndexOfQuestion);
          _item.option1 = _cursor.getString(_cursorIndexOfOption1);
          _item.option2 = _cursor.getString(_cursorIndexOfOption2);
          _item.option3 = _cursor.getString(_cursorIndexOfOption3);
          _item.option4 = _cursor.getString(_cursorIndexOfOption4);
          _item.trueans = _cursor.getString(_cursorIndexOfTrueans);
          _item.image = _cursor.getString(_cursorIndexOfImage);
          _result.add(_item);
        }
        // Marked successful before returning. The inner finally closes the cursor and releases the
        // statement before the outer finally ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // release hands the query object back to RoomSQLiteQuery's shared pool, so it must not be
        // used after this point.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
