/*
 * Maps a Credentials object onto rows of the "RlmCredentials" table, which has five string columns
 * with login acting as the primary key. SCHEMA_INFO declares the columns, and
 * CredentialsColumnInfo resolves their indices from a live schema. Getters and setters then read
 * and write the row that o() binds into proxyState from the shared object context. copyOrUpdate
 * turns an unmanaged object into a managed proxy, by updating a row found by login or by inserting
 * a new one, and createDetachedCopy goes the other way. For any new proxy, the context holder's
 * realm, row, column info, acceptDefaultValue and excludedColumns must be set before o() reads
 * them.
 */
package app.core;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class CredentialsRealmProxy extends Credentials
        implements RealmObjectProxy, CredentialsAccessors {

    /**
     * Holds the column index of each of the five fields for one resolved schema, plus the schema's
     * maxColumnIndex, which copyOrUpdate uses to size its OsObjectBuilder.
     */
    public static final class CredentialsColumnInfo extends ColumnInfo {
        public long loginIndex;
        public long grantTypeIndex;
        public long refreshTokenIndex;
        public long tokenValidityIndex;
        public long accessTokenIndex;
        public long maxColumnIndex;

        public CredentialsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 matches the five index fields filled below.
            super(5, true);

            // Each index is looked up under the same field names that SCHEMA_INFO declares, so
            // renaming a column in one place without the other breaks the lookup.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RlmCredentials");
            this.loginIndex = a("login", "login", objectSchemaInfo);
            this.grantTypeIndex = a("grantType", "grantType", objectSchemaInfo);
            this.refreshTokenIndex = a("refreshToken", "refreshToken", objectSchemaInfo);
            this.tokenValidityIndex = a("tokenValidity", "tokenValidity", objectSchemaInfo);
            this.accessTokenIndex = a("accessToken", "accessToken", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        // Copies the column indices of one column info into another
        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CredentialsColumnInfo src = (CredentialsColumnInfo) rawSrc;
            final CredentialsColumnInfo dst = (CredentialsColumnInfo) rawDst;
            dst.loginIndex = src.loginIndex;
            dst.grantTypeIndex = src.grantTypeIndex;
            dst.refreshTokenIndex = src.refreshTokenIndex;
            dst.tokenValidityIndex = src.tokenValidityIndex;
            dst.accessTokenIndex = src.accessTokenIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }


    }

    /**
     * Both fields stay unset until o() copies them from the object context; every accessor
     * dereferences them.
     */
    public CredentialsColumnInfo columnInfo;
    public ProxyState<Credentials> proxyState;

    public CredentialsRealmProxy() {
        proxyState.a();
    }

    @Override
    public String getLogin() {
        // Validates the realm that o() stored in proxyState.d before reading the row stored in
        // proxyState.b.
        proxyState.d.checkIfValid();
        return proxyState.b.i(columnInfo.loginIndex);
    }

    @Override
    public void setLogin(String value) {
        // Login is the primary key, so it is only accepted in the branch the existing comment
        // describes; any later change fails after the realm validity check.
        if (proxyState.a) {
            // The primary key value is ignored while under construction
            return;
        } else {
            proxyState.d.checkIfValid();
            throw new RealmException("Primary key field 'login' cannot be changed after object was created.");
        }
    }

    @Override
    public String getGrantType() {
        proxyState.d.checkIfValid();
        return proxyState.b.i(columnInfo.grantTypeIndex);
    }

    @Override
    public void setGrantType(String value) {
        // The first branch writes straight into the table at the row's index, and only when the
        // acceptDefaultValue flag copied in by o() is true; otherwise it returns silently. The
        // second branch validates the realm and writes through the row. In both branches null and
        // non-null values go through different calls.
        if (proxyState.a) {
            if (!proxyState.e) return;
            Row row = proxyState.b;
            if (value == null) {
                row.b().a(columnInfo.grantTypeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.grantTypeIndex, row.c(), value, true);
            }
        } else {
            proxyState.d.checkIfValid();
            if (value == null) {
                proxyState.b.b(columnInfo.grantTypeIndex);
            } else {
                proxyState.b.a(columnInfo.grantTypeIndex, value);
            }
        }
    }

    @Override
    public String getRefreshToken() {
        proxyState.d.checkIfValid();
        return proxyState.b.i(columnInfo.refreshTokenIndex);
    }

    @Override
    public void setRefreshToken(String value) {
        // Same two-branch write as setGrantType, applied to the refreshToken column.
        if (proxyState.a) {
            if (!proxyState.e) return;
            Row row = proxyState.b;
            if (value == null) {
                row.b().a(columnInfo.refreshTokenIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.refreshTokenIndex, row.c(), value, true);
            }
        } else {
            proxyState.d.checkIfValid();
            if (value == null) {
                proxyState.b.b(columnInfo.refreshTokenIndex);
            } else {
                proxyState.b.a(columnInfo.refreshTokenIndex, value);
            }
        }
    }

    @Override
    public String getTokenValidity() {
        proxyState.d.checkIfValid();
        return proxyState.b.i(columnInfo.tokenValidityIndex);
    }

    @Override
    public void setTokenValidity(String value) {
        // Same two-branch write as setGrantType, applied to the tokenValidity column.
        if (proxyState.a) {
            if (!proxyState.e) return;
            Row row = proxyState.b;
            if (value == null) {
                row.b().a(columnInfo.tokenValidityIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.tokenValidityIndex, row.c(), value, true);
            }
        } else {
            proxyState.d.checkIfValid();
            if (value == null) {
                proxyState.b.b(columnInfo.tokenValidityIndex);
            } else {
                proxyState.b.a(columnInfo.tokenValidityIndex, value);
            }
        }
    }

    @Override
    public String getAccessToken() {
        proxyState.d.checkIfValid();
        return proxyState.b.i(columnInfo.accessTokenIndex);
    }

    @Override
    public void setAccessToken(String value) {
        // Same two-branch write as setGrantType, applied to the accessToken column.
        if (proxyState.a) {
            if (!proxyState.e) return;
            Row row = proxyState.b;
            if (value == null) {
                row.b().a(columnInfo.accessTokenIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.accessTokenIndex, row.c(), value, true);
            }
        } else {
            proxyState.d.checkIfValid();
            if (value == null) {
                proxyState.b.b(columnInfo.accessTokenIndex);
            } else {
                proxyState.b.a(columnInfo.accessTokenIndex, value);
            }
        }
    }

    /**
     * Built once per class load; login is declared with different flags from the other four
     * strings.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO;

    static {
        // The 5 is the field count and must match the five builder calls that follow.
        OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("RlmCredentials", 5, 0);
        builder.a("login", RealmFieldType.STRING, true, true, false);
        builder.a("grantType", RealmFieldType.STRING, false, false, false);
        builder.a("refreshToken", RealmFieldType.STRING, false, false, false);
        builder.a("tokenValidity", RealmFieldType.STRING, false, false, false);
        builder.a("accessToken", RealmFieldType.STRING, false, false, false);
        SCHEMA_INFO = builder.a();
    }

    public static CredentialsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CredentialsColumnInfo(schemaInfo);
    }

    /**
     * Copies the five fields into a plain Credentials. The cache maps each source to its copy and
     * the shallowest depth it was copied at. Example: if an object is cached at depth 2 and is
     * reached again at depth 1, it is refilled and its depth is lowered to 1. If it is reached
     * again at depth 3, the cached copy is returned unchanged. Any depth above maxDepth, or a null
     * source, yields null.
     */
    public static Credentials createDetachedCopy(Credentials realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final Credentials unmanagedObject;

        if (cachedObject == null) {
            unmanagedObject = new Credentials();
            // The copy is cached before its fields are filled, so a repeat visit finds this entry
            // instead of creating a second copy.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Credentials) cachedObject.b;
            }
            unmanagedObject = (Credentials) cachedObject.b;
            cachedObject.a = currentDepth;
        }

        unmanagedObject.setLogin(realmObject.getLogin());
        unmanagedObject.setGrantType(realmObject.getGrantType());
        unmanagedObject.setRefreshToken(realmObject.getRefreshToken());
        unmanagedObject.setTokenValidity(realmObject.getTokenValidity());
        unmanagedObject.setAccessToken(realmObject.getAccessToken());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object prints "Invalid object" rather than reaching the getters, which would
        // fail the realm check.
        if (!RealmObjectBase.isValid(this)) {
            return "Invalid object";
        }
        // Produces text like RlmCredentials = proxy[{login:a},{grantType:null},...], with null
        // fields shown as the word null.
        StringBuilder stringBuilder = new StringBuilder("RlmCredentials = proxy[");
        stringBuilder.append("{login:");
        stringBuilder.append(getLogin() != null ? getLogin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grantType:");
        stringBuilder.append(getGrantType() != null ? getGrantType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{refreshToken:");
        stringBuilder.append(getRefreshToken() != null ? getRefreshToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tokenValidity:");
        stringBuilder.append(getTokenValidity() != null ? getTokenValidity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessToken:");
        stringBuilder.append(getAccessToken() != null ? getAccessToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Binds this proxy to the realm, row and column info of the current object context
    @Override
    public void o() {
        // Binding happens at most once; a proxy that already has state keeps its original realm
        // and row.
        if (this.proxyState != null) {
            return;
        }
        BaseRealmContext.ContextHolder contextHolder = (BaseRealmContext.ContextHolder) BaseRealmContext.objectContext.get();
        this.columnInfo = (CredentialsColumnInfo) contextHolder.columnInfo;
        this.proxyState = new ProxyState<Credentials>(this);
        proxyState.d = contextHolder.realm;
        proxyState.b = contextHolder.row;
        proxyState.e = contextHolder.acceptDefaultValue;
        proxyState.f = contextHolder.excludedColumns;
    }

    /**
     * Exposes the state so copyOrUpdate can read another proxy's realm context through d.
     */
    @Override
    public ProxyState<?> n() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity comes from realm path, table name and row index, the same three values that
        // equals compares.
        String realmName = proxyState.d.configuration.canonicalPath;
        String tableName = proxyState.b.b().c();
        long rowIndex = proxyState.b.c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For row 5 the high half is 0, so this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact proxy class, so a plain Credentials never equals a proxy even when
        // their fields match.
        if (CredentialsRealmProxy.class != o.getClass()) return false;

        CredentialsRealmProxy aCredentials = (CredentialsRealmProxy)o;

        String path = proxyState.d.configuration.canonicalPath;
        String otherPath = aCredentials.proxyState.d.configuration.canonicalPath;
        // Two null paths count as equal, and a null path never equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b.b().c();
        String otherTableName = aCredentials.proxyState.b.b().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.b.c() == aCredentials.proxyState.b.c();
    }
    /**
     * Returns a managed Credentials for object. A proxy already bound to this realm's path is
     * returned as is, and one from another thread is rejected. With update set, a row whose login
     * matches is reused and rewritten; without it, or when no row matches, a new row is inserted.
     * The cache ensures each source object yields one proxy per call tree.
     */
    public static Credentials copyOrUpdate(LocalDatabase realm, CredentialsColumnInfo columnInfo, Credentials object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only a proxy whose d holds a realm context belongs to a realm; other objects fall
            // through to be copied.
            if (proxy.n().d != null) {
                BaseRealmContext otherContext = proxy.n().d;
                if (otherContext.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherContext.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        BaseRealmContext.ContextHolder contextHolder = (BaseRealmContext.ContextHolder) BaseRealmContext.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Credentials) cachedRealmObject;
        }
        Credentials realmObject = null;
        if (update) {
            Table table = realm.schema.getTable(Credentials.class);
            long pkColumnIndex = columnInfo.loginIndex;
            String value = object.getLogin();
            long rowIndex;
            // A null login is looked up by a separate call from a non-null one.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                 rowIndex = table.a(pkColumnIndex, value);
            }
            // -1 is treated as no matching row, so the code falls back to inserting a new row.
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.f(rowIndex);
                    // These holder fields are what o() copies into the new proxy, so they are set
                    // right before construction.
                    contextHolder.realm = realm;
                    contextHolder.row = row;
                    contextHolder.columnInfo = columnInfo;
                    contextHolder.acceptDefaultValue = false;
                    contextHolder.excludedColumns = Collections.<String>emptyList();
                    realmObject = new CredentialsRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally block clears the holder even when construction throws, so stale
                    // values cannot leak into a later proxy.
                    contextHolder.clear();
                }
            } else {
                update = false;
            }
        }

        // Still true only when an existing row matched; the proxy for that row was already created
        // above, and here all five columns are rewritten from the source.
        if (update) {
            Table table = realm.schema.getTable(Credentials.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.a(columnInfo.loginIndex, object.getLogin());
            builder.a(columnInfo.grantTypeIndex, object.getGrantType());
            builder.a(columnInfo.refreshTokenIndex, object.getRefreshToken());
            builder.a(columnInfo.tokenValidityIndex, object.getTokenValidity());
            builder.a(columnInfo.accessTokenIndex, object.getAccessToken());

            builder.k();
        } else {
            // The cache is checked again because the lookup above may have changed it.
            RealmObjectProxy cachedRealmObject2 = cache.get(object);
            if (cachedRealmObject2 != null) {
                realmObject = (Credentials) cachedRealmObject2;
            } else {
                Table table = realm.schema.getTable(Credentials.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

                // Add all non-"object reference" fields
                builder.a(columnInfo.loginIndex, object.getLogin());
                builder.a(columnInfo.grantTypeIndex, object.getGrantType());
                builder.a(columnInfo.refreshTokenIndex, object.getRefreshToken());
                builder.a(columnInfo.tokenValidityIndex, object.getTokenValidity());
                builder.a(columnInfo.accessTokenIndex, object.getAccessToken());

                // The inserted row is what the new proxy binds to via the holder.
                UncheckedRow row = builder.j();
                BaseRealmContext.ContextHolder newContextHolder = (BaseRealmContext.ContextHolder) BaseRealmContext.objectContext.get();
                RealmSchemaHolder schema = realm.getSchema();
                // The column info is taken from the realm's schema rather than from the columnInfo
                // argument.
                schema.checkColumnInfo();
                ColumnInfo columnInfo1 = schema.columnIndices.getColumnInfo(Credentials.class);
                newContextHolder.realm = realm;
                newContextHolder.row = row;
                newContextHolder.columnInfo = columnInfo1;
                newContextHolder.acceptDefaultValue = false;
                newContextHolder.excludedColumns = Collections.<String>emptyList();
                CredentialsRealmProxy realmObjectCopy = new CredentialsRealmProxy();
                // Cleared right after construction so the next proxy built from this context
                // starts empty.
                newContextHolder.clear();
                cache.put(object, realmObjectCopy);
                realmObject = realmObjectCopy;
            }
        }
        // This is the proxy over the matched row or over the newly inserted one.
        return realmObject;
    }
}
