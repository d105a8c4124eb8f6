-- The database server instance 127.0.0.1\CRSSQL, made on its first connection.
CREATE USER userId PASSWORD 'pass' ADMIN;
CREATE TABLE SERVER_INFO (EDITION VARCHAR(64), VERSION VARCHAR(64));
INSERT INTO SERVER_INFO VALUES ('SQL2K', '8.00.2039');
-- SIZE_MB: the size of each file of each database, in megabytes
CREATE TABLE DATABASE_FILES (DB_NAME VARCHAR(128), FILE_NAME VARCHAR(128), SIZE_MB INT,
  PRIMARY KEY (DB_NAME, FILE_NAME));
INSERT INTO DATABASE_FILES VALUES
  ('db_cra', 'db_cra', 10240),
  ('db_cra', 'db_cra_log', 1024),
  ('db_cra_repository', 'db_cra_repository_DATA', 3072),
  ('db_cra_repository', 'db_cra_repository_LOG', 512);
