/*
 * Checks that DatabaseInformation, loaded through a connection from the inherited dataSource,
 * reports the database name "webnovel" and the primary key of the wn_book table.
 */
package spring.persist.helper;

import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

public class DbInformationTest extends Spring {

    @Test
    public void testLoad() {
        DatabaseInformation dbInformation = DatabaseInformation.getInstance();
        try {
            if (dataSource == null) {
                System.out.println("DataSource is null");
            }
            Connection connection = dataSource.getConnection();
            if (connection == null) {
                System.out.println("dataSource.getConnection() is null");
            }

            dbInformation.load(connection);
            // Closing here means every getter call below runs after this connection is already
            // closed.
            connection.close();
            String dbName = dbInformation.getName();
            System.out.println(dbInformation.getDatabaseType());
            assertEquals("webnovel", dbName);

            TableInformation tableInformation = dbInformation.getTable("wn_book");
            System.out.println(tableInformation);
            // wn_book is expected to have exactly one primary key column, id, with length 32.
            assertEquals(true, tableInformation.hasPk());
            assertEquals(1, tableInformation.getPkList().size());
            assertEquals("id", tableInformation.getPkList().get(0).getFieldName());
            assertEquals(32, tableInformation.getPkList().get(0).getLength());
        } catch (SQLException e) {
            // Any SQLException raised in the block becomes a test failure carrying the exception
            // text.
            e.printStackTrace();
            fail(e.toString());
        }
    }

}
