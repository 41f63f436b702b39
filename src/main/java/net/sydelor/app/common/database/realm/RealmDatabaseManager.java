/*
 * A Realm-backed DatabaseManager. Every operation first calls the superclass for logging. The five
 * callback operations each run a RealmOperation through a RealmAsyncOperation task, while
 * getItemCount queries synchronously on the calling thread. Each prepareResult opens a Realm, runs
 * a query or transaction, and closes the Realm. On an exception it reports onFailure straight away
 * and clears its callback, so the later sendResult does not also report success. getQuery turns
 * the query map in param into equality filters. Fetched objects are copied out of Realm so they
 * stay readable after the instance closes.
 */
package net.sydelor.app.common.database.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;
import java.util.Set;

import net.sydelor.app.common.coroutines.CoroutineAsyncTask;
import net.sydelor.app.common.database.DatabaseManagerImpl;
import net.sydelor.app.common.database.DbParam;
import net.sydelor.app.common.database.DbResult;

public class RealmDatabaseManager extends DatabaseManagerImpl {

    @Override
    public void fetch(DbParam param, DbResult dbResult) {
        super.fetch(param, dbResult);

        new RealmAsyncOperation().execute(new RealmOperation() {

            // Held in a field rather than used directly, so prepareResult can null it after a
            // failure and suppress the later onSuccess.
            private DbResult mDbResult = dbResult;

            @Override
            public Object prepareResult() {
                Object result = null;
                // try-with-resources closes the Realm before the method returns, which is why the
                // found object must be copied out.
                try (Realm realm = RealmUtils.getRealmInstance()) {
                    RealmObject object = (RealmObject) getQuery(realm.where(param.getDbClass()), param)
                            .findFirst();
                    // When nothing matches, findFirst gives null, and onSuccess then receives null
                    // rather than a failure.
                    result = object == null ? null : realm.copyFromRealm(object);
                } catch (Exception e) {
                    // Failure is reported here, inside doInBackground. The callback is then
                    // dropped so sendResult skips onSuccess, even though the null result still
                    // reaches onPostExecute.
                    mDbResult.onFailure(e);
                    mDbResult = null;
                }
                return result;
            }

            @Override
            public void sendResult(Object result) {
                if (mDbResult != null) {
                    mDbResult.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void fetchAll(DbParam param, DbResult dbResult) {
        super.fetchAll(param, dbResult);

        new RealmAsyncOperation().execute(new RealmOperation() {

            private DbResult mDbResult = dbResult;

            @Override
            public Object prepareResult() {
                List result = null;
                try (Realm realm = RealmUtils.getRealmInstance()) {
                    RealmResults results = getQuery(realm.where(param.getDbClass()), param)
                            .findAll();
                    // The whole result set is copied into a detached list, so the caller can read
                    // it after the Realm closes.
                    result = results == null ? null : realm.copyFromRealm(results);
                } catch (Exception e) {
                    mDbResult.onFailure(e);
                    mDbResult = null;
                }
                return result;
            }

            @Override
            public void sendResult(Object result) {
                if (mDbResult != null) {
                    mDbResult.onSuccess(result);
                }
            }
        });

    }

    @Override
    public void insert(DbParam param, DbResult dbResult) {
        super.insert(param, dbResult);

        new RealmAsyncOperation().execute(new RealmOperation() {

            private DbResult mDbResult = dbResult;
            // Set inside the transaction. It stays false when param has no item, so onSuccess then
            // receives false instead of a failure being reported.
            private Boolean isInserted = false;

            @Override
            public Object prepareResult() {
                try (Realm realm = RealmUtils.getRealmInstance()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            if (param.getItem() != null) {
                                // Unlike the insertOrUpdate used by update, a plain insert does
                                // not overwrite a stored object. A primary-key clash throws, ends
                                // the transaction, and reaches onFailure.
                                realm.insert((RealmObject) param.getItem());
                                isInserted = true;
                            }
                        }
                    });
                } catch (Exception e) {
                    mDbResult.onFailure(e);
                    mDbResult = null;
                }
                return isInserted;
            }

            @Override
            public void sendResult(Object result) {
                if (mDbResult != null) {
                    mDbResult.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void update(DbParam param, DbResult dbResult) {
        super.update(param, dbResult);

        new RealmAsyncOperation().execute(new RealmOperation() {

            private DbResult mDbResult = dbResult;
            private Boolean isUpdated = false;

            @Override
            public Object prepareResult() {
                try (Realm realm = RealmUtils.getRealmInstance()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            if (param.getItem() != null) {
                                // Adds the item, or overwrites the stored object that has the same
                                // primary key.
                                realm.insertOrUpdate((RealmObject) param.getItem());
                                isUpdated = true;
                            }
                        }
                    });
                } catch (Exception e) {
                    mDbResult.onFailure(e);
                    mDbResult = null;
                }
                return isUpdated;
            }

            @Override
            public void sendResult(Object result) {
                if (mDbResult != null) {
                    mDbResult.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void delete(DbParam param, DbResult dbResult) {
        super.delete(param, dbResult);

        new RealmAsyncOperation().execute(new RealmOperation() {

            private DbResult mDbResult = dbResult;
            private Boolean isDeleted = false;

            @Override
            public Object prepareResult() {
                try (Realm realm = RealmUtils.getRealmInstance()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // deleteAllFromRealm returns false when nothing was removed. An empty
                            // query map adds no filters, so every stored object of param's class
                            // is deleted.
                            isDeleted = getQuery(realm.where(param.getDbClass()), param)
                                    .findAll().deleteAllFromRealm();
                        }
                    });

                } catch (Exception e) {
                    mDbResult.onFailure(e);
                    mDbResult = null;
                }
                return isDeleted;
            }

            @Override
            public void sendResult(Object result) {
                if (mDbResult != null) {
                    mDbResult.onSuccess(result);
                }
            }
        });
    }

    @Override
    public int getItemCount(DbParam param) {
        // The superclass's zero is discarded; the call is kept only for its logging.
        super.getItemCount(param);

        int count = 0;
        try (Realm realm = RealmUtils.getRealmInstance()) {
            // count() returns a long that is narrowed to int. Any exception is printed and leaves
            // count at 0, which looks the same as finding no matches.
            count = (int) getQuery(realm.where(param.getDbClass()), param).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Adds one equalTo filter per map entry; Realm combines them with AND. It changes and returns
     * the same query object. Values are turned into text with + "", so {id: 5} filters on id equal
     * to "5", and a null value becomes the text "null".
     */
    private RealmQuery getQuery(RealmQuery realmQuery, DbParam param) {
        Set<String> keys = param.getQuery().keySet();
        for (String key : keys) {
            realmQuery.equalTo(key, param.getQuery().get(key) + "");
        }
        return realmQuery;
    }

    /**
     * Splits an operation into the work run in doInBackground (prepareResult) and the delivery of
     * its result from onPostExecute (sendResult).
     */
    private interface RealmOperation {
        Object prepareResult();

        void sendResult(Object result);
    }

    /**
     * A single-use task. The RealmOperation is passed as the first execute argument and kept in a
     * field so onPostExecute can hand it the result.
     */
    private static class RealmAsyncOperation extends CoroutineAsyncTask<Object, Void, Object> {
        private RealmOperation operation;

        @Override
        protected Object doInBackground(Object... objects) {
            // objects[0] must be the RealmOperation passed to execute. This assignment has to
            // happen before onPostExecute, which reads the field.
            operation = (RealmOperation) objects[0];
            return operation.prepareResult();
        }

        @Override
        protected void onPostExecute(Object result) {
            operation.sendResult(result);
            super.onPostExecute(result);
        }

    }
}
