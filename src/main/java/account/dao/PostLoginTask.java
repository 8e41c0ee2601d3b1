/*
 * No-argument action; AccountServiceFactory passes a Set of these to MyAccountDao.
 */
package account.dao;

public interface PostLoginTask {
    void execute();
}
