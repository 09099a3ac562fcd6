-- Source of res/raw/base_region (SQLite), read by utils/RegionsData.
-- Build: sqlite3 src/main/res/raw/base_region < src/main/sql/base_region.sql
-- region_grade: 1 province, 2 city, 3 district. user_version 1 marks the file as
-- an existing version-1 database for an SQLiteOpenHelper.
CREATE TABLE base_region (
    region_id   INTEGER PRIMARY KEY,
    local_name  TEXT NOT NULL,
    p_region_id INTEGER,
    region_grade INTEGER NOT NULL
);
PRAGMA user_version = 1;
INSERT INTO base_region VALUES
(310000, '上海市', NULL, 1),
(310100, '上海市', 310000, 2),
(310101, '黄浦区', 310100, 3),
(310104, '徐汇区', 310100, 3),
(310105, '长宁区', 310100, 3),
(310106, '静安区', 310100, 3),
(310115, '浦东新区', 310100, 3),
(110000, '北京市', NULL, 1),
(110100, '北京市', 110000, 2),
(110101, '东城区', 110100, 3),
(110102, '西城区', 110100, 3),
(110105, '朝阳区', 110100, 3),
(110108, '海淀区', 110100, 3),
(440000, '广东省', NULL, 1),
(440100, '广州市', 440000, 2),
(440104, '越秀区', 440100, 3),
(440106, '天河区', 440100, 3),
(440300, '深圳市', 440000, 2),
(440304, '福田区', 440300, 3),
(440305, '南山区', 440300, 3),
(330000, '浙江省', NULL, 1),
(330100, '杭州市', 330000, 2),
(330102, '上城区', 330100, 3),
(330106, '西湖区', 330100, 3);
